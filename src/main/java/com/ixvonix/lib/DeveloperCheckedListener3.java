package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.PaintingApplication;

/** Developer switches: 0 the low-end device mode, 1 sending reported events to the server. */
public final class DeveloperCheckedListener3 implements CompoundButton.OnCheckedChangeListener {

    public final DeveloperActivity activity;
    public final int type;

    public DeveloperCheckedListener3(DeveloperActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (type == 0) {
            PaintingApplication.Companion.setLowEndDevice(isChecked);
        } else {
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("prefEventReportToServer", isChecked).apply();
        }
    }
}
