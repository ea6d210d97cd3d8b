package com.ixvonix.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PuzzleEventInfo;

/**
 * Developer rows: 0 card event page (from an ad), 1 puzzle guide (typed or active event), 2 badge
 * event page (poster), 3 event props, 4 push style 3, 5 one ad ticket, 6 copy the FCM token, any
 * other the log-out dialog.
 */
public final class DeveloperClickListener4 implements View.OnClickListener {

    public final DeveloperActivity activity;
    public final int action;

    public DeveloperClickListener4(DeveloperActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                CharSequence typed = activity.etCardEventKey.getText();
                CardEventInfo active = CardEventInfo.Companion.getActivateEvent();
                String id = typed != null && typed.length() != 0 ? typed.toString() : active != null ? active.getId() : null;
                if (id != null) {
                    activity.startActivity(new Intent(activity, CardEventActivity.class).putExtra("extra_id", id).putExtra("extra_from", "ad"));
                }
                return;
            }
            case 1: {
                CharSequence typed = activity.etPuzzleEventKey.getText();
                PuzzleEventInfo active = PuzzleEventInfo.Companion.getActivateEvent();
                PuzzleEventGuideDialog guide = new PuzzleEventGuideDialog();
                guide.setArguments(BundleHelper.create("id", typed != null && typed.length() != 0 ? typed.toString() : active != null ? active.getId() : null));
                guide.show(activity.getSupportFragmentManager(), "puzzle_event_guide");
                return;
            }
            case 2: {
                CharSequence typed = activity.etBadgeEventKey.getText();
                BadgeEventInfo active = BadgeEventInfo.Companion.getActivateEvent();
                String id = typed != null && typed.length() != 0 ? typed.toString() : active != null ? active.getId() : null;
                if (id != null) {
                    activity.startActivity(new Intent(activity, BadgeEventActivity.class).putExtra("id", id).putExtra("extra_from", "poster"));
                }
                return;
            }
            case 3:
                AdTicketManager.addTickets(10);
                Toast.makeText(activity, "get event props x 10", Toast.LENGTH_LONG).show();
                return;
            case 4:
                DeveloperActivity.sendTestPush(3);
                return;
            case 5:
                AdTicketManager.addTickets(1);
                Toast.makeText(activity, "get ad ticket x 1", Toast.LENGTH_LONG).show();
                return;
            case 6:
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("fcm_id", token));
                    Toast.makeText(activity, token, Toast.LENGTH_LONG).show();
                });
                return;
            default:
                LogoutDialog logout = new LogoutDialog();
                logout.setArguments(BundleHelper.create("from", "developer"));
                logout.show(activity.getSupportFragmentManager(), "log_out");
        }
    }
}
