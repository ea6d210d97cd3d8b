package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    /** Sign-in stands in as signed out: a chooser result without an account fails once, cleanly. */
    @Test
    public void signInWithoutAccountFailsAndStaysSignedOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> outcomes = new ArrayList<>();
        LoginHelper.handleSignInResult(activity, new Intent(), new LoginHelper.LoginListener() {
            @Override
            public void onLoginSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onLoginFailed() {
                outcomes.add("failed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), outcomes);
        assertFalse(LoginHelper.isLoggedIn(activity));
    }

    /** Logging out ends in the callback, and the sync state set on the way is kept and shown. */
    @Test
    public void logOutKeepsTheSyncState() {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> done = new ArrayList<>();
        SyncManager.checkRemoteDataThenLogIn(activity, () -> {
            SyncManager.setLastSyncState(activity, "NONE");
            done.add("done");
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("done"), done);
        assertEquals("NONE", context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getString("prefLastSyncState", null));
        assertEquals("NONE", SyncManager.getSyncStatusHolder().state.getValue().getStatus());
    }
}
