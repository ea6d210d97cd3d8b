package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.coloring.book.paint.by.number.sing2.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.util.List;

/** The developer screen stays behind its remote-config password; its fast-finish switch sets the painting's shortcut; its push tests post pushes. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {

    @After
    public void clear() {
        FirebaseRemoteConfig.setTestValue("admin_password", null);
        DeveloperActivity.isFastFinishEnabled = false;
    }

    @Test
    public void passwordOpensThePanelAndTheSwitchSetsFastFinish() {
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        // Without a configured password nothing opens it, not even an empty entry.
        developer.tvEnterPassword.performClick();
        assertEquals(View.VISIBLE, developer.clPassword.getVisibility());

        FirebaseRemoteConfig.setTestValue("admin_password", "letmein");
        developer.etPassword.setText("guess");
        developer.tvEnterPassword.performClick();
        assertEquals(View.VISIBLE, developer.clPassword.getVisibility());
        assertEquals("", developer.etPassword.getText().toString());

        developer.etPassword.setText("letmein");
        developer.tvEnterPassword.performClick();
        assertEquals(View.GONE, developer.clPassword.getVisibility());

        developer.switchFastFinish.performClick();
        assertTrue(DeveloperActivity.isFastFinishEnabled);
    }

    /** A push-style button hands its message to SmartCross, which posts it as a notification that opens the app at its target. */
    @Test
    public void aTestPushIsPostedAsANotificationThatOpensTheApp() {
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        FirebaseRemoteConfig.setTestValue("admin_password", "letmein");
        developer.etPassword.setText("letmein");
        developer.tvEnterPassword.performClick();

        developer.findViewById(R.id.tv_test_push_style_1).performClick();
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) developer.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(shadowOf(posted.get(0)).getContentTitle().toString().startsWith("style1 "));
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Lf_htWWCt6", opens.getStringExtra("targetValue"));
    }
}
