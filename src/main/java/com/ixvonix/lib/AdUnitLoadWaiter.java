package com.ixvonix.lib;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;

import java.util.List;

/**
 * Waits up to 7 s (checking every 700 ms) for an ad of the lucky box's ad locations and shows it
 * once loaded; when none comes, the loading view goes and a failure toast shows.
 */
public final class AdUnitLoadWaiter extends CountDownTimer {
    public final LuckyBoxDialogFragment dialog;
    public final FragmentActivity activity;
    public final List<String> locations;
    public final AdManager.AdCallback callback;

    public AdUnitLoadWaiter(LuckyBoxDialogFragment dialog, FragmentActivity activity, List<String> locations, AdManager.AdCallback callback) {
        super(7000L, 700L);
        this.dialog = dialog;
        this.activity = activity;
        this.locations = locations;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdLoader.hasLoadedAd(activity, locations)) {
            cancel();
            AdLoader.showAd(activity, locations, callback);
        }
    }

    @Override
    public void onFinish() {
        dialog.setLoadingVisible(false);
        if (!AdLoader.showAd(activity, locations, callback)) {
            ToastHelper.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
