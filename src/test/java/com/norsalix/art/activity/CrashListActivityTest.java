package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Looper;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;

/** The developer crash list under its title: the app's recorded crashes and ANRs, one row each; back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CrashListActivityTest {

    @Test
    public void listsOnlyCrashesAndAnrsAndBackCloses() {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ShadowActivityManager shadow = shadowOf(manager);
        shadow.addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setReason(ApplicationExitInfo.REASON_CRASH).setDescription("NullPointerException").setTimestamp(1000L).build());
        shadow.addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setReason(ApplicationExitInfo.REASON_USER_REQUESTED).setTimestamp(2000L).build());
        shadow.addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setReason(ApplicationExitInfo.REASON_ANR).setDescription("input dispatching timed out").setTimestamp(3000L).build());

        CrashListActivity activity = Robolectric.buildActivity(CrashListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.binding.contentList.getAdapter().getItemCount());
        assertEquals("both rows are shown", 2, activity.binding.contentList.getChildCount());
        assertTrue(activity.binding.contentList.getChildAt(1).isShown());
        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.crash_list_title)) && !texts.contains("Title"));
        AppHost.touch(activity.binding.backButton);
        assertTrue(activity.isFinishing());
    }
}
