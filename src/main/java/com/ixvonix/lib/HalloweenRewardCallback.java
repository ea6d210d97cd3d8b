package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

/**
 * Ad callback for the Halloween skin reward; grants it only when result.value is true, and onError
 * is what sets it true.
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
    public void onRewardGranted() {
        controller.setLoadingVisible(false);
        if (result.value) {
            Context context = activity;
            // Below API 26 the flag goes to LegacyPreferences, from 26 on to the "misc_prefs"
            // file, under the same key.
            if (Build.VERSION.SDK_INT < 26) {
                LegacyPreferences.putBoolean("pref2020HalloweenObtain", true);
            } else {
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("pref2020HalloweenObtain", true).apply();
            }
            // The flag is written before the dialog is unlocked and its texts are updated.
            controller.canApply = true;
            controller.updateTexts(true);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        result.value = true;
    }
}
