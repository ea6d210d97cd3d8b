package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.coloring.book.paint.by.number.sing2.R;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvonix.lib.LoginHelper;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.SyncManager;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PuzzleEventInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import java.util.List;

/** The developer screen stays behind its remote-config password; its fast-finish switch sets the painting's shortcut; its push tests post pushes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its rows wrap as a phone measures their texts
public class DeveloperActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @After
    public void clear() {
        FirebaseRemoteConfig.setTestValue("admin_password", null);
        DeveloperActivity.isFastFinishEnabled = false;
        FirebaseAuth.setTestUser(null);
        EventItem.Companion.setDebuggingAllPuzzleEvent(false);
    }

    /** The developer screen, its panel opened with the password typed into its field. */
    private static DeveloperActivity unlocked() {
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        FirebaseRemoteConfig.setTestValue("admin_password", "letmein");
        AppHost.touch(developer.etPassword);
        developer.etPassword.setText("letmein");
        AppHost.touch(developer.tvEnterPassword);
        return developer;
    }

    /** The log-out row asks first; confirming logs the account out and the sync state goes back to NONE. */
    @Test
    public void theLogOutRowAsksThenLogsOut() {
        FirebaseAuth.setTestUser(new FirebaseUser() {
            @Override
            public String getUid() {
                return "developer";
            }

            @Override
            public Uri getPhotoUrl() {
                return null;
            }
        });
        DeveloperActivity developer = unlocked();
        View logOut = developer.findViewById(R.id.tv_show_log_out_dialog);
        logOut.requestRectangleOnScreen(new android.graphics.Rect(0, 0, logOut.getWidth(), logOut.getHeight()), true); // scrolled up to it
        AppHost.touch(logOut);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) developer.getSupportFragmentManager().findFragmentByTag("log_out");
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(LoginHelper.isLoggedIn(developer));

        AppHost.touch(dialog.requireView().findViewById(R.id.tv_log_out));
        ShadowLooper.idleMainLooper();
        assertFalse(LoginHelper.isLoggedIn(developer));
        assertEquals("NONE", SyncManager.getSyncStatusHolder().state.getValue().getStatus());
        assertNull(developer.getSupportFragmentManager().findFragmentByTag("log_out"));
    }

    /** Once the puzzle event's page has loaded it (and shown its guide), the puzzle guide row shows that event's guide again. */
    @Test
    public void thePuzzleGuideRowShowsTheTypedEventsGuide() throws Exception {
        PaintingTaskRepository.PaintingTasks.getPuzzleEventStates().remove("spring_puzzle");
        PuzzleEventInfo.Companion.getPuzzleInfoMap().remove("spring_puzzle");
        androidx.fragment.app.FragmentActivity tab = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.open(PuzzleEventActivity.Launcher.INSTANCE.createIntent(tab, new EventItem("spring_puzzle", 2, null, null, null, null, null)),
                (PuzzleEventActivity s) -> s.eventInfo != null);

        DeveloperActivity developer = unlocked();
        AppHost.touch(developer.switchPuzzleEvent);
        developer.etPuzzleEventKey.setText("spring_puzzle");
        AppHost.touch(developer.tvTestPuzzleGuideEventAd);
        ShadowLooper.idleMainLooper();
        DialogFragment guide = (DialogFragment) developer.getSupportFragmentManager().findFragmentByTag("puzzle_event_guide");
        assertTrue(guide.getDialog().isShowing());
    }

    @Test
    public void passwordOpensThePanelAndTheSwitchSetsFastFinish() {
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        // The password's cover takes a touch on the panel.
        AppHost.touch(developer.switchFastFinish);
        assertFalse(DeveloperActivity.isFastFinishEnabled);
        // Without a configured password nothing opens it, not even an empty entry.
        AppHost.touch(developer.tvEnterPassword);
        assertEquals(View.VISIBLE, developer.clPassword.getVisibility());

        FirebaseRemoteConfig.setTestValue("admin_password", "letmein");
        developer.etPassword.setText("guess");
        AppHost.touch(developer.tvEnterPassword);
        assertEquals(View.VISIBLE, developer.clPassword.getVisibility());
        assertEquals("", developer.etPassword.getText().toString());

        developer.etPassword.setText("letmein");
        AppHost.touch(developer.tvEnterPassword);
        assertEquals(View.GONE, developer.clPassword.getVisibility());

        AppHost.touch(developer.switchFastFinish);
        assertTrue(DeveloperActivity.isFastFinishEnabled);
    }

    /** A push-style button hands its message to SmartCross, which posts it as a notification that opens the app at its target. */
    @Test
    public void aTestPushIsPostedAsANotificationThatOpensTheApp() {
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        FirebaseRemoteConfig.setTestValue("admin_password", "letmein");
        developer.etPassword.setText("letmein");
        AppHost.touch(developer.tvEnterPassword);

        AppHost.touch(developer.findViewById(R.id.tv_test_push_style_1));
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
