package com.norsalix.art.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.firebase.FirebaseApp;
import com.ixvonix.lib.PrefsUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscribeDesignerButtonTest {
    @Test
    public void aClickFollowsTheDesignerAndASecondUnfollows() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app); // what the manifest's FirebaseInitProvider does when the process starts
        SubscribeDesignerButton button = new SubscribeDesignerButton(app);
        int[] told = {0};
        button.setListener(() -> told[0]++);
        button.designerId = "designer_1";
        button.refreshState();
        assertFalse(button.isSelected());

        button.performClick();
        assertTrue(button.isSelected());
        assertTrue(PrefsUtil.getStringSet(app, "pref_subscribed_designers").contains("designer_1"));

        button.performClick();
        assertFalse(button.isSelected());
        assertFalse(PrefsUtil.getStringSet(app, "pref_subscribed_designers").contains("designer_1"));
        assertEquals(2, told[0]);
    }
}
