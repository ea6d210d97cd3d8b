package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer switch that shows the test picture list. */
public final class DeveloperCheckedListener4 implements CompoundButton.OnCheckedChangeListener {

    public final DeveloperActivity activity;
    public final int type;

    public DeveloperCheckedListener4(DeveloperActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("prefShowTestList", isChecked).apply();
    }
}
