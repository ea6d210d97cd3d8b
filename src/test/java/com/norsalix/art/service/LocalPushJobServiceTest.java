package com.norsalix.art.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local push: job 130 as scheduled, run as the system runs it, posts a notification that opens the Splash. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushJobServiceTest {

    @After
    public void clear() {
        FirebaseRemoteConfig.setTestValue("local_push_data_list", null);
        FirebaseRemoteConfig.setTestValue("local_push_in_progress", null);
    }

    @Test
    public void scheduledJobPostsANotificationThatOpensTheSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // No pushes in the remote list: the job's own default message (and no in-progress push at 21:30).
        FirebaseRemoteConfig.setTestValue("local_push_data_list", "{}");
        FirebaseRemoteConfig.setTestValue("local_push_in_progress", "off");
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        LocalPushJobService.Companion.reschedule(app);
        AppHost.await(() -> scheduler.getPendingJob(130) != null);
        JobInfo job = scheduler.getPendingJob(130);
        assertNotNull(job);

        Robolectric.buildService(LocalPushJobService.class).create().get().onStartJob(AppHost.jobParameters(job));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        AppHost.await(() -> shadowOf(manager).getNotification(10000) != null);
        Notification notification = shadowOf(manager).getNotification(10000);
        assertNotNull(notification);

        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("5", opens.getStringExtra("EXTRA_LOCAL_PUSH_INFO").split(" ")[0]);
    }
}
