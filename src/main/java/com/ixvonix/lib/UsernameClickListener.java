package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.model.PuzzleEventInfo;

/**
 * Type 0 is the developer screen's "test puzzle event" row: it opens the typed puzzle event, or the
 * active one. Other types only take the tap, so it does not reach the views below (a screen mask,
 * a user name).
 */
public final class UsernameClickListener implements View.OnClickListener {

    public final int type;

    public UsernameClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type != 0 || !(view.getContext() instanceof DeveloperActivity)) {
            return;
        }
        DeveloperActivity activity = (DeveloperActivity) view.getContext();
        CharSequence typed = activity.etPuzzleEventKey.getText();
        String eventId = typed != null && typed.length() != 0 ? typed.toString() : null;
        if (eventId == null) {
            PuzzleEventInfo active = PuzzleEventInfo.Companion.getActivateEvent();
            eventId = active != null ? active.getId() : null;
        }
        if (eventId != null) {
            Intent intent = new Intent(activity, PuzzleEventActivity.class);
            intent.putExtra("id", eventId);
            intent.putExtra("extra_from", "developer");
            activity.startActivity(intent);
        }
    }
}
