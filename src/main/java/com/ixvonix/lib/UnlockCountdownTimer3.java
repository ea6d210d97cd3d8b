/*
 * Waits up to 7 seconds, checking every 700 ms, for the "unlock" rewarded ad to become ready while
 * the skin dialog is resumed. When it is ready, the ad is shown, the loading indicator is hidden
 * and the timer is cancelled.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;

public final class UnlockCountdownTimer3 extends CountDownTimer {
    public final ApplySkinDialog dialog;
    public final FragmentActivity activity;

    public UnlockCountdownTimer3(ApplySkinDialog dialog, FragmentActivity activity) {
        super(7000, 700);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // If the dialog is not resumed when time runs out, nothing happens.
        if (!this.dialog.isResumed()) {

        } else {
            this.dialog.setLoadingVisible(false);
            if (AdController4.isRewardedReady("unlock")) {
                AdController4.showRewardedAd("unlock", null);
            } else {
                // Time ran out with no ready ad, so a failure toast is shown instead.
                ToastHelper.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
            }

            this.cancel();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.dialog.isResumed() && AdController4.isRewardedReady("unlock")) {
            this.cancel();
        }

        // This shows the ad only while the dialog is resumed.
        if (this.dialog.isResumed() && AdController4.isRewardedReady("unlock")) {
            AdController4.showRewardedAd("unlock", null);
            this.dialog.setLoadingVisible(false);
            this.cancel();
        }

    }
}
