/*
 * Rewarded-ad callback for the unlock dialog. onRewarded sets the rewarded flag and starts a
 * background unlock of the dialog's task_id. onClosed then passes that same id to the dialog's
 * onLockedClick handler and dismisses the dialog. The flag links the two calls, so a close with no
 * reward before it only shows the arrow again.
 */
package com.ixvonix.lib;

import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

public final class AdRewardCallback extends RewardedAdCallbacks.RewardedAdCallback {
    /**
     * Set by onRewarded and cleared by the next onClosed, so one reward leads to one handler call.
     */
    public boolean rewarded;
    public final PrincessEventUnlockDialogFragment fragment;
    public final FragmentActivity activity;

    public AdRewardCallback(PrincessEventUnlockDialogFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClosed() {
        if (this.rewarded) {
            // Cleared before the argument checks, so a missing task_id still uses up the reward.
            this.rewarded = false;
            BaseBundle arguments = this.fragment.getArguments();
            if (arguments == null) {
                return;
            }
            String string = arguments.getString("task_id");
            if (string == null) {
                return;
            }
            kotlin.jvm.functions.Function1 unaryFunction = this.fragment.onLockedClick;
            if (unaryFunction != null) {
                unaryFunction.invoke(string);
            }
            this.fragment.dismissAllowingStateLoss();
        }
        // Shown on every close, whether or not a reward was granted.
        PrincessEventUnlockDialogFragmentKt.showArrow(this.fragment);
    }

    @Override
    public final void onRewarded(int i, String str) {
        this.rewarded = true;
        BaseBundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            String string = arguments.getString("task_id");
            if (string != null) {
                // Runs on the IO dispatcher in the dialog's lifecycle scope, so it is cancelled
                // when that lifecycle is destroyed.
                CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), CoroutineDispatchers.io, new UnlockRewardCoroutine(this.activity, string, null), 2);
                AdHintTracker.track("unlock");
            }
        }
    }
}
