/*
 * Saves the vibration switch state under the prefFinishedVibration key, marks the owning
 * SetWindowDialog's settings as changed and reports a vibration click event to analytics.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

public final class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentActivity parentActivity;
    public final SetWindowDialog target;

    public VibrationToggleListener(FragmentActivity parentActivity, SetWindowDialog target) {
        this.parentActivity = parentActivity;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Context context = this.parentActivity;
        SetWindowDialog target = this.target;
        int i = SetWindowDialog.stable;
        Intrinsics.checkNotNullParameter(context, "$parentActivity");
        Intrinsics.checkNotNullParameter(target, "this$0");
        // Below API 26 the value is stored through PrefsUtil; from API 26 it is written directly
        // to the app-level misc_prefs file, so code reading the flag must use the store that
        // matches the device's API level.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsUtil.putBoolean("prefFinishedVibration", isChecked);
        } else {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putBoolean("prefFinishedVibration", isChecked).apply();
        }
        // Set on every toggle, including a toggle back to the original value.
        target.settingsChanged = true;
        Context context2 = Analytics.appContext;
        Bundle bundle = WindowUtils.bundleOf("btn_text", "vibration");
        Unit unit = Unit.INSTANCE;
        Analytics.Tracker.reportEvent(bundle, "PaintingTaskActivity_SetWindow_onClick");
    }
}
