package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

/**
 * Ad callback for the Halloween skin reward; grants it when the ad closes, only if it rewarded
 * (onRewarded sets result.value).
 */
public final class HalloweenRewardCallback extends AdManager.AdCallback2 {
    public final ApplySkinDialog controller;

    public final FragmentActivity activity;

    public final ResultHolder result;

    public HalloweenRewardCallback(ApplySkinDialog controller, ResultHolder result, FragmentActivity activity) {
        this.controller = controller;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        controller.setLoadingVisible(false);
        if (result.value) {
            Context context = activity;
            // Below API 26 the flag goes through EventTracker, from 26 on to the "misc_prefs"
            // file, under the same key.
            if (Build.VERSION.SDK_INT < 26) {
                EventTracker.setFlag("pref2020HalloweenObtain", true);
            } else {
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("pref2020HalloweenObtain", true).apply();
            }
            // The flag is written before the dialog is unlocked and its texts are updated.
            controller.setCanApply(true);
            controller.updateTexts(true);
        }
    }

    @Override
    public void onRewarded(int rewardAmount, String rewardType) {
        result.value = true;
    }
}
