/*
 * Load callback for the rewarded ad that unlocks a card-event painting. When the ad loads, it
 * hands the activity and a new UnlockAdListener for the same brief to the activity's
 * leftFloatAnimator.show. It then reports a reward show under "cardevent_pic". On failure, it
 * hides the loading indicator and shows a reward-failure toast.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;

public final class RewardAdCallback2 extends RewardedAdCallbacks.RewardedAdCallback {
    public final CardEventActivity activity;
    public final PaintingTaskBrief brief;

    public RewardAdCallback2(CardEventActivity cardEventActivity, PaintingTaskBrief paintingTaskBrief) {
        this.activity = cardEventActivity;
        this.brief = paintingTaskBrief;
    }

    @Override
    public final void onLoaded(Object rewardedPageAd) {
        CardEventActivity cardEventActivity = this.activity;
        // A new listener is created for each load, so its rewarded flag starts false for every ad.
        cardEventActivity.leftFloatAnimator.show(cardEventActivity, new UnlockAdListener(cardEventActivity, this.brief));
        Context context = Analytics.appContext;
        Analytics.Tracker.reportRewardShow("cardevent_pic");
    }

    @Override
    public final void onFailed(String adError) {
        this.activity.hideLoading();
        int toastMode = ToastHelper.mode;
        ToastHelper.Factory.makeText(this.activity, R.string.toast_message_reward_fail, 0).show();
    }
}
