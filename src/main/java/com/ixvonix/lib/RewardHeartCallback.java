/*
 * Adds 200 hearts to the shared princess event info when a rewarded ad closes after paying out.
 * The dialog's loading view is hidden on every close, rewarded or not.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PrincessEventInfo;

import kotlin.jvm.internal.Intrinsics;

public final class RewardHeartCallback extends AdManager.AdCallback2 {
    public final PrincessGuideDialog viewModel;
    public boolean rewarded;

    public RewardHeartCallback(PrincessGuideDialog princessGuideDialog) {
        this.viewModel = princessGuideDialog;
    }

    @Override
    public final void onAdClosed() {
        if (this.rewarded) {
            // Clearing the flag first means a second close on this instance grants no further
            // hearts.
            this.rewarded = false;
            PrincessEventInfo.Companion companion = PrincessEventInfo.Companion;
            companion.getPrincessEventInfo().addHeart(200);
        }
        View view = this.viewModel.loadingView;
        // Throws UninitializedPropertyAccessException if loadingView was never set.
        if (view != null) {
            view.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    @Override
    public final void onRewarded(int i, String str) {
        this.rewarded = true;
    }
}
