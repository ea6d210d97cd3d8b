package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.norsalix.art.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A received FCM message becomes a notification that opens the Splash with the message's target. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {

    @Test
    public void messagePostsANotificationThatOpensTheSplash() {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New pictures");
        data.putString("gcm.n.body", "Come and color them");
        data.putString("target", "task");
        data.putString("task_id", "house");
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(20000);
        assertNotNull(notification);
        assertEquals("New pictures", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("push", false));
        assertEquals("house", opens.getStringExtra("task_id"));
    }

    /** A second push, while the first one's notification is still there, opens the second push's target. */
    @Test
    public void aSecondPushOpensItsOwnTarget() {
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        for (String task : new String[] {"house", "flag"}) {
            Bundle data = new Bundle();
            data.putString("gcm.n.e", "1");
            data.putString("gcm.n.title", "New pictures");
            data.putString("gcm.n.body", "Come and color them");
            data.putString("target", "task");
            data.putString("task_id", task);
            service.onMessageReceived(new RemoteMessage(data));
        }

        Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(20000);
        assertEquals("flag", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("task_id"));
    }
}
