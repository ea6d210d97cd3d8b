// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): reads a message from the
// bundle FCM delivers ("from", data keys, "gcm.n.*" notification keys).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        return bundle.containsKey("gcm.n.title") || bundle.containsKey("gcm.n.body") ? new Notification(bundle) : null;
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("gcm.n.title");
        }

        public String getBody() {
            return bundle.getString("gcm.n.body");
        }

        public String getChannelId() {
            return bundle.getString("gcm.n.android_channel_id");
        }

        public String getSound() {
            return bundle.getString("gcm.n.sound2", bundle.getString("gcm.n.sound"));
        }

        public Uri getImageUrl() {
            String image = bundle.getString("gcm.n.image");
            return image == null ? null : Uri.parse(image);
        }
    }
}
