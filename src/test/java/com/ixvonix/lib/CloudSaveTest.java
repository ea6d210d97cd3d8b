package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.coloring.book.paint.by.number.sing2.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.service.SavedGamesJobService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cloud save with the replacement server's user routes: a changed setting goes up and comes back on a fresh device. */
@RunWith(RobolectricTestRunner.class)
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
    public void changedSettingIsSavedAndRestoredOnAnotherDevice() throws Exception {
        FirebaseAuth.setTestUser(new FirebaseUser() {
            @Override
            public Uri getPhotoUrl() {
                return null;
            }
        });
        LoginHelper.setUserId("cloud-save-test");
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);

        // A small Long (it fits an int), as a screen keeps it: when the Christmas offer last showed (the event list's loads write the swim dates at any time).
        prefs.edit().putLong("prefLastChristmasPromotionTimestamp", 1_900_000_000L).commit();
        // The vibration switch marks the settings for upload; the upload job runs as the system runs it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.vibration_switch).performClick();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(SavedGamesJobService.JOB_ID);
        assertEquals("type_settings", job.getExtras().getString("extra_type"));
        Robolectric.buildService(SavedGamesJobService.class).create().get().onStartJob(AppHost.jobParameters(job));
        AppHost.await(() -> "SYNCED".equals(prefs.getString("prefLastSyncState", null)));
        assertEquals("SYNCED", prefs.getString("prefLastSyncState", null));

        // Another device: nothing of this one, then the server's data.
        prefs.edit().clear().commit();
        List<String> outcomes = new ArrayList<>();
        CloudSave.syncAllData(SyncManager.INSTANCE, app, new SyncManager.SyncListener() {
            @Override
            public void onSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onError(Throwable error) {
                outcomes.add(error.toString());
            }
        }, false);
        AppHost.await(() -> !outcomes.isEmpty());

        assertEquals(List.of("success"), outcomes);
        assertTrue(prefs.getBoolean("prefFinishedVibration", false));
        assertEquals(1_900_000_000L, prefs.getLong("prefLastChristmasPromotionTimestamp", 0L));
        assertTrue(prefs.getStringSet("prefSyncChangedTypes", Set.of()).contains("type_settings"));
    }
}
