package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer switch for the test events: it turns the developer's debug mode on and off. */
public final class TestEventCheckedListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DeveloperActivity.debugEnabled = isChecked;
    }
}
