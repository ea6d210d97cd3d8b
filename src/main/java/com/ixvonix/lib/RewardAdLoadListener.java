/*
 * Drives a rewarded ad from load to reward: once the ad loads, onLoaded asks the parent's ad
 * loader to show it, and only a finished ad invokes onRewardGranted. A finished ad and any failure
 * both reset resultHolder.value to false and hide the loading view, and failures also show a
 * reward-failure toast.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.view.LoadingView;

public final class RewardAdLoadListener extends AdManager.AdCallback2 {
    public final DiscoverFragment parent;
    public final FragmentActivity activity;
    public final ResultHolder resultHolder;
    public final View loadingView;
    public final NoArgFunction<kotlin.Unit> onRewardGranted;

    public RewardAdLoadListener(final DiscoverFragment parent, final FragmentActivity activity, final ResultHolder resultHolder, final LoadingView loadingView, final RewardGrantedAction onRewardGranted) {
        super();
        this.parent = parent;
        this.activity = activity;
        this.resultHolder = resultHolder;
        this.loadingView = loadingView;
        this.onRewardGranted = onRewardGranted;
    }

    @Override
    public void onLoaded(final Object result) {
        // A show error clears resultHolder, hides the loading view and grants no reward.
        this.parent.adLoader.show(this.activity, new AdManager.AdCallback2() {
            @Override
            public void onError(final int code, final String errorMsg) {
                RewardAdLoadListener.this.onLoadFailed(errorMsg);
            }

            @Override
            public void onAdFinished() {
                RewardAdLoadListener.this.resultHolder.value = false;
                final View loadingView = RewardAdLoadListener.this.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(8);
                }
                RewardAdLoadListener.this.onRewardGranted.invoke();
            }
        });
    }

    @Override
    public void onLoadFailed(final String s) {
        // Shared by load failures and show errors; the error text s is not displayed, only the
        // fixed reward-failure message.
        this.resultHolder.value = false;
        final View loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(8);
        }
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_reward_fail, 0).show();
    }
}
