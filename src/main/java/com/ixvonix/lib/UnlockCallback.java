/*
 * Ad-load callback for the unlock dialog. Once the ad loads, it shows it through the dialog's
 * adHelper with an AdRewardCallback for the same dialog and activity. If loading fails, it shows
 * an unlock-failed toast and shows the arrow again.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;

public final class UnlockCallback extends RewardedAdCallbacks.RewardedAdCallback {
    public final PrincessEventUnlockDialogFragment fragment;
    public final FragmentActivity activity;

    public UnlockCallback(PrincessEventUnlockDialogFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onFailed(String str) {
        ToastUtils.toast.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
        PrincessEventUnlockDialogFragmentKt.showArrow(this.fragment);
    }

    @Override
    public final void onLoaded(Object obj) {
        PrincessEventUnlockDialogFragment unlockDialogFragment = this.fragment;
        unlockDialogFragment.adHelper.show(this.activity, new AdRewardCallback(unlockDialogFragment, this.activity));
    }
}
