/*
 * Each click calls ScratchcardInfo.INSTANCE.reward with the current epoch time in milliseconds as
 * a string; the debugEnabled read does not affect it.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.ScratchcardInfo;

public final class ScratchcardRewardClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        boolean debugEnabled = DeveloperActivity.debugEnabled;
        ScratchcardInfo.INSTANCE.reward(String.valueOf(System.currentTimeMillis()));
    }
}
