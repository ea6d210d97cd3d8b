package com.ixvonix.lib;

import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.DeveloperActivity;

/**
 * One listener class for several screens; the case number picks what it does:
 * 11 the add-widget page was scrolled, 12 the ad inspector closed, 18 a rewarded ad earned its reward.
 */
public final class SwipeRefreshListener implements NestedScrollView.OnScrollChangeListener, OnAdInspectorClosedListener, OnUserEarnedRewardListener {
    public final int type;
    public final Object target;

    public SwipeRefreshListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // case 11: once scrolled, the page counts as read
        ((AddWidgetActivity) target).isPageOpened = true;
    }

    @Override
    public final void onAdInspectorClosed(AdInspectorError error) {
        // case 12: an inspector that could not open says why
        if (error != null) {
            Toast.makeText((DeveloperActivity) target, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        // case 18
        RewardedAdCallbacks.RewardedAdCallback callback = (RewardedAdCallbacks.RewardedAdCallback) target;
        if (callback != null) {
            callback.onReward(reward.getAmount(), reward.getType());
        }
    }
}
