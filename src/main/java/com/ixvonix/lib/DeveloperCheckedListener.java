package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.EventItem;

/** Developer switches: 0 turns the typed card event key on for debugging, 1 the server data check. */
public final class DeveloperCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final DeveloperActivity activity;
    public final int type;

    public DeveloperCheckedListener(DeveloperActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (type == 0) {
            CharSequence key = activity.etCardEventKey.getText();
            EventItem.Companion.setDebuggingCardEventKey(isChecked && key != null ? key.toString() : "");
        } else {
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("prefCheckServerData", isChecked).apply();
        }
    }
}
