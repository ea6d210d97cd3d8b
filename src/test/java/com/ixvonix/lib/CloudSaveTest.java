package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.coloring.book.paint.by.number.sing2.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.service.SavedGamesJobService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Cloud save with the replacement server's user routes: changed settings go up under the user's id and come back on a new sign-in, My Works showing the sync meanwhile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CloudSaveTest {
    /** Points the app at the content server's replacement. */
    @Rule
    public final AppHost host = new AppHost();

    @After
    public void signOut() {
        FirebaseAuth.setTestUser(null);
        LoginHelper.setUserId(null);
    }

    @Test
    public void settingsSavedBySignedInUserComeBackAfterClearingDataAndSigningIn() throws Exception {
        String uid = "cloud-save-" + System.nanoTime();
        // Signed in before this process started: the app has no id of its own for the user.
        FirebaseAuth.setTestUser(new FirebaseUser() {
            @Override
            public String getUid() {
                return uid;
            }

            @Override
            public Uri getPhotoUrl() {
                return null;
            }
        });
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        // A small Long (it fits an int), as a screen keeps it: when the Christmas offer last showed.
        prefs.edit().putLong("prefLastChristmasPromotionTimestamp", 1_900_000_000L).commit();

        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(main.currentFragment.requireView().findViewById(R.id.iv_settings));
        SettingsActivity settings = (SettingsActivity) host.start(shadowOf(main).getNextStartedActivityForResult().intent);
        AppHost.touch(settings.findViewById(R.id.vibration_switch));
        AppHost.touch(settings.findViewById(R.id.music_switch));
        boolean vibration = prefs.getBoolean("prefFinishedVibration", false);
        boolean music = prefs.getBoolean("prefPlayMusic", true);

        // The upload job runs a minute later, as the system runs it.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(SavedGamesJobService.JOB_ID);
        assertEquals("type_settings", job.getExtras().getString("extra_type"));
        Robolectric.buildService(SavedGamesJobService.class).create().get().onStartJob(AppHost.jobParameters(job));
        AppHost.await(() -> "SYNCED".equals(prefs.getString("prefLastSyncState", null)));
        assertTrue(saved(uid + ":type_shared_preference").contains("prefFinishedVibration"));

        // Logged out in the settings, the app's data cleared; back on My Works the user signs in again.
        android.view.View logOut = settings.findViewById(R.id.tv_log_out); // the last row: the user scrolls down to it
        logOut.requestRectangleOnScreen(new android.graphics.Rect(0, 0, logOut.getWidth(), logOut.getHeight()), true);
        AppHost.touch(logOut);
        prefs.edit().clear().commit();
        settings.finish();
        AppHost.await(() -> main.currentFragment.requireView().findViewById(R.id.ll_not_log_in).isShown());
        assertFalse(prefs.contains("prefFinishedVibration"));
        AppHost.touch(main.currentFragment.requireView().findViewById(R.id.tv_log_in_button));
        ShadowActivity.IntentForResult logIn = shadowOf(main).getNextStartedActivityForResult();
        LogInActivity logInScreen = (LogInActivity) host.start(logIn.intent);
        AppHost.touch(logInScreen.findViewById(R.id.tv_log_in));
        // Google's account chooser answers with the account and its id token.
        ShadowActivity.IntentForResult chooser = shadowOf(logInScreen).getNextStartedActivityForResult();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("google-id", "id-token", "user@example.com", "User",
                null, null, null, Long.MAX_VALUE, "user", new HashSet<>());
        shadowOf(logInScreen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        shadowOf(main).receiveResult(logIn.intent, shadowOf(logInScreen).getResultCode(), shadowOf(logInScreen).getResultIntent());
        // While the account syncs, My Works shows its syncing line in the log-in's place.
        android.view.View works = main.currentFragment.requireView();
        AppHost.await(() -> works.findViewById(R.id.ll_log_in_syncing).isShown());
        assertTrue(works.findViewById(R.id.ll_log_in_syncing).isShown());
        assertFalse(works.findViewById(R.id.ll_not_log_in).isShown());

        AppHost.await(() -> prefs.contains("prefFinishedVibration"));
        assertEquals(vibration, prefs.getBoolean("prefFinishedVibration", !vibration));
        assertEquals(music, prefs.getBoolean("prefPlayMusic", !music));
        assertEquals(1_900_000_000L, prefs.getLong("prefLastChristmasPromotionTimestamp", 0L));
        assertTrue(LoginHelper.isLoggedIn(app));
    }

    /** What the server keeps under the key. */
    private static String saved(String key) throws Exception {
        URL url = new URL(contentserver.ContentServer.shared().url() + "api/store/get?key=" + java.net.URLEncoder.encode(key, "UTF-8"));
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
