package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.EventItem;

/** Developer switches: 0 opens every puzzle event for debugging, 1 paints by group. */
public final class DeveloperCheckedListener2 implements CompoundButton.OnCheckedChangeListener {

    public final DeveloperActivity activity;
    public final int type;

    public DeveloperCheckedListener2(DeveloperActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (type == 0) {
            EventItem.Companion.setDebuggingAllPuzzleEvent(isChecked);
        } else {
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("prefPaintGroup", isChecked).apply();
        }
    }
}
