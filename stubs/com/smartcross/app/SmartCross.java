// Stand-in for the SmartCross push SDK (com.smartcross, not served): keeps the app's push set-up
// and posts the push messages that PushMsgManager and IdlePushMsgManager are asked to show.
package com.smartcross.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

public final class SmartCross {
    private static final String CHANNEL_ID = "smartcross_push";
    private static final Config CONFIG = new Config();
    private static Context appContext;

    public static final class Config {
        public String appKey;
        public String appSecret;
        public int smallIconRes;
        public int largeIconRes;
        public int buttonColor;
        public Class<?> mainActivityClass;
        public Class<?> notificationActivityClass;
        public int[] defaultBannerRes;
        public String defaultTitle;
        public String defaultSubtitle;
        public final List<Integer> notificationIds = new ArrayList<>();
        public Uri soundUri;
        public int timeOffset;
        public boolean notCoverEnabled;
        public int intervalMinutes;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Config getConfigInstance() {
        return CONFIG;
    }

    /** Opens the notification activity (else the main one) with the extras of target. */
    public static Intent targetIntent(Intent target) {
        Class<?> activity = CONFIG.notificationActivityClass != null ? CONFIG.notificationActivityClass : CONFIG.mainActivityClass;
        Intent intent = new Intent(appContext, activity).putExtras(target);
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** Posts one push notification; an empty title or text falls back to the configured default. */
    public static void showNotification(int id, String title, String text, Intent intent) {
        Context context = appContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(CONFIG.soundUri, null);
            manager.createNotificationChannel(channel);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(CONFIG.smallIconRes)
                .setContentTitle(title == null || title.isEmpty() ? CONFIG.defaultTitle : title)
                .setContentText(text == null || text.isEmpty() ? CONFIG.defaultSubtitle : text)
                .setSound(CONFIG.soundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (CONFIG.largeIconRes != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), CONFIG.largeIconRes));
        }
        manager.notify(id, builder.build());
    }
}
