package com.ixvonix.lib;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.SplashActivity;
import com.smartcross.app.pushmsg.IdlePushMsgManager;

/**
 * The developer screen's local push test item (type 20). The SDK callbacks this class was merged
 * with are not part of the app.
 */
public final class MultiDispatcher implements IdlePushMsgManager.OnGetItemListener {
    // Selects which of the merged callbacks this instance performs.
    public final int type;

    public MultiDispatcher(int i) {
        this.type = i;
    }

    @Override // com.smartcross.app.pushmsg.IdlePushMsgManager.OnGetItemListener
    public final IdlePushMsgManager.ItemData onGetItem(int i) {
        boolean debugMode = DeveloperActivity.debugEnabled;
        // The argument is ignored. Every call builds the same test item, which opens
        // SplashActivity with the extra below.
        IdlePushMsgManager.ItemData itemData = new IdlePushMsgManager.ItemData("Local push test\ufe0f", "", "", "");
        itemData.activityToLaunch = SplashActivity.class.getName();
        itemData.activityIntentExtraKey = "EXTRA_LOCAL_PUSH_INFO";
        // Concatenation gives "5 PushTypeAllUserTest".
        itemData.activityIntentExtraValue = 5 + " PushTypeAllUserTest";
        return itemData;
    }
}
