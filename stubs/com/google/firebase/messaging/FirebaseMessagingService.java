// Stand-in for Firebase Cloud Messaging's service (not served): gives the app a token once and
// delivers no message by itself (a message reaches onMessageReceived only when a caller hands one in).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences("com.google.firebase.messaging", MODE_PRIVATE);
        if (!prefs.contains("token")) {
            String token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
            onNewToken(token);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
