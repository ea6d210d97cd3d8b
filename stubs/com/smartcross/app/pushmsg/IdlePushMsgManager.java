// Stand-in for SmartCross's IdlePushMsgManager (SDK not served): items added with an idle time
// (minutes) are shown by check() once the app has been idle that long since update(); the app's
// callback gives each item's text and the activity it opens.
package com.smartcross.app.pushmsg;

import android.content.Intent;

import com.smartcross.app.SmartCross;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class IdlePushMsgManager {
    private static final Map<Integer, Integer> idleMinutesByItem = new LinkedHashMap<>();
    private static OnGetItemListener callback;
    private static long lastActiveTime = System.currentTimeMillis();

    public interface OnGetItemListener {
        ItemData onGetItem(int index);
    }

    public static final class ItemData {
        public final String title;
        public final String subtitle;
        public final String iconUrl;
        public final String imageUrl;
        public String activityToLaunch;
        public String activityIntentExtraKey;
        public String activityIntentExtraValue;

        public ItemData(String title, String subtitle, String iconUrl, String imageUrl) {
            this.title = title;
            this.subtitle = subtitle;
            this.iconUrl = iconUrl;
            this.imageUrl = imageUrl;
        }
    }

    public static synchronized void init() {
        idleMinutesByItem.clear();
    }

    public static synchronized void setGetItemCallback(OnGetItemListener listener) {
        callback = listener;
    }

    public static synchronized void addItem(int index, int idleMinutes) {
        idleMinutesByItem.put(index, idleMinutes);
    }

    public static synchronized void update() {
        lastActiveTime = System.currentTimeMillis();
    }

    public static synchronized void check() {
        long idleMinutes = (System.currentTimeMillis() - lastActiveTime) / 60_000L;
        Iterator<Map.Entry<Integer, Integer>> it = idleMinutesByItem.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Integer> item = it.next();
            if (callback == null || idleMinutes < item.getValue()) {
                continue;
            }
            it.remove();
            ItemData data = callback.onGetItem(item.getKey());
            Intent target = new Intent();
            if (data.activityIntentExtraKey != null) {
                target.putExtra(data.activityIntentExtraKey, data.activityIntentExtraValue);
            }
            Intent intent = SmartCross.targetIntent(target);
            if (data.activityToLaunch != null) {
                intent.setClassName(intent.getComponent().getPackageName(), data.activityToLaunch);
            }
            SmartCross.showNotification(1000 + item.getKey(), data.title, data.subtitle, intent);
        }
    }
}
