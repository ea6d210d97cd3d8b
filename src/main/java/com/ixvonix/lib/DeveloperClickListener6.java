package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.PuzzleEventInfo;

/**
 * Developer rows: 0 finish the puzzle event, 1 the exit dialog of a picture, 2 push style 6 (the
 * online one), 3 one more easter egg, any other the watch-ad dialog of an unlock.
 */
public final class DeveloperClickListener6 implements View.OnClickListener {

    public final DeveloperActivity activity;
    public final int action;

    public DeveloperClickListener6(DeveloperActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                CharSequence typed = activity.etPuzzleEventKey.getText();
                PuzzleEventInfo active = PuzzleEventInfo.Companion.getActivateEvent();
                PuzzleEventInfo event = typed != null && typed.length() != 0 ? PuzzleEventInfo.Companion.getEvent(typed.toString()) : active;
                String text = event != null && event.finishAll() ? "Finish all for event " + event.getId() : "Enter puzzle event page first";
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                return;
            }
            case 1:
                ExitConfirmDialog.Companion.newInstance(50).show(activity.getSupportFragmentManager(), "exit_detail");
                return;
            case 2:
                DeveloperActivity.sendTestPush(6);
                return;
            case 3: {
                int count = PrefsUtil.getInt(activity, 0, "pref2024EasterEggCount") + 1;
                PrefsUtil.putInt(activity, count, "pref2024EasterEggCount");
                Toast.makeText(activity, "easter egg x " + count, Toast.LENGTH_LONG).show();
                return;
            }
            default:
                WatchAdDialog.Companion.newInstance("").show(activity.getSupportFragmentManager(), "unlock_reward_loading");
        }
    }
}
