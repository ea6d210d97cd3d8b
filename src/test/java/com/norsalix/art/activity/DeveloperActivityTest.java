package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The developer screen stays behind its remote-config password; its fast-finish switch sets the painting's shortcut. */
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
}
