/*
 * Handles a rewarded-video request for ConstellationsEventVideoDialog. Once the ad loads, it is
 * shown through the dialog's controller with a RewardGrantListener that grants the reward. If the
 * ad fails, a toast appears and the dialog's progress bar is hidden.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;

import kotlin.jvm.internal.Intrinsics;

public final class RewardCallback extends AdManager.AdCallback2 {

    public final ConstellationsEventVideoDialog dialog;
    public final FragmentActivity activity;

    public RewardCallback(ConstellationsEventVideoDialog dialog, FragmentActivity activity) {
        this.dialog = dialog; this.activity = activity;
    }

    @Override
    public final void onAdFailed(String str) {
        ToastHelper.Toaster.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        View view = dialog.progressBar;
        if (view != null) {
            // 8 is View.GONE.
            view.setVisibility(8);
        } else {
            // A null progressBar means the dialog's lateinit view was read before it was set; this
            // call throws, so the throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        dialog.controller.show(activity, new RewardGrantListener(this.dialog));
    }
}
