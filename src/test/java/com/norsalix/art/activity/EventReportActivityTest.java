package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixvonix.lib.Analytics;
import com.norsalix.art.AppHost;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The developer screen's report switch makes the event report a launcher entry at the next start; it lists the reported events. */
@RunWith(RobolectricTestRunner.class)
public class EventReportActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @After
    public void clear() {
        Analytics.uploadEnabled = false;
        ((List<?>) EventReportActivity.allEvents.getValue()).clear();
    }

    private static List<String> launchers(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        return app.getPackageManager().queryIntentActivities(main, 0).stream()
                .map(info -> info.activityInfo.name).collect(Collectors.toList());
    }

    @Test
    public void reportSwitchOpensTheEventReportFromTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(List.of(SplashActivity.class.getName()), launchers(app));

        // As the developer screen's switch keeps it; the app's start work reads it.
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putBoolean("prefEventReportToServer", true).commit();
        AppHost.createProviders(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launchers(app).contains(EventReportActivity.class.getName()));

        Analytics.Tracker.reportSimpleEvent("Settings_onCreate");
        EventReportActivity report = (EventReportActivity) host.start(new Intent().setClassName(app, EventReportActivity.class.getName()));
        assertTrue(report.resultTextView.getText().toString().contains("Settings_onCreate"));
    }
}
