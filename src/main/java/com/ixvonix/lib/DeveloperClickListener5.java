package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.CardEventInfo;
import com.smartcross.app.pushmsg.IdlePushMsgManager;

/** Developer rows: 0 card event page, 1 news guide, 2 the pending local push tasks, any other push style 7. */
public final class DeveloperClickListener5 implements View.OnClickListener {

    public final DeveloperActivity activity;
    public final int action;

    public DeveloperClickListener5(DeveloperActivity activity, int action) {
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
                    activity.startActivity(new Intent(activity, CardEventActivity.class).putExtra("extra_id", id).putExtra("extra_from", "developer"));
                }
                return;
            }
            case 1:
                new NewsModuleGuideDialog(null).show(activity.getSupportFragmentManager(), "news_guide");
                return;
            case 2:
                IdlePushMsgManager.update();
                return;
            default:
                DeveloperActivity.sendTestPush(7);
        }
    }
}
