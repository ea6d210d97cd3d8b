package com.ixvonix.lib;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norsalix.art.activity.DeveloperActivity;

/** Keeps the test channel picked on the developer screen (an entry of channel_array) in the misc prefs. */
public final class ChannelItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final DeveloperActivity activity;

    public ChannelItemSelectedListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putString("pref_test_channel", String.valueOf(parent.getItemAtPosition(position))).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
