/*
 * When its dialog finishes, this handler stores skin preference 1 and closes the owning activity.
 * Below API 26 it stores the value through EventTracker; otherwise it writes to the private
 * misc_prefs store.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SkinPrefAction implements DialogActions.ActionHandler {
    public final FragmentActivity activity;

    public SkinPrefAction(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT < 26) {
            EventTracker.saveInt(1, "prefSkin");
        } else {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte…ME, Context.MODE_PRIVATE)");
            prefs.edit().putInt("prefSkin", 1).apply();
        }

        // apply() writes asynchronously, so the activity can close before the value reaches disk.
        this.activity.finish();
    }
}
