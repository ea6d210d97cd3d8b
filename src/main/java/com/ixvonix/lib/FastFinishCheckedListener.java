package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer switch: a painting finishes as soon as one region is filled while it is on. */
public final class FastFinishCheckedListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DeveloperActivity.isFastFinishEnabled = isChecked;
    }
}
