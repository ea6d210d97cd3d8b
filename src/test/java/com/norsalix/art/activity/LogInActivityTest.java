package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** My Works' log-in screen: its button opens Google's chooser, whose answer goes back to My Works as it came. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LogInActivityTest {

    @Test
    public void theChoosersAnswerGoesBackToMyWorks() {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        AppHost.touch(activity.findViewById(R.id.tv_log_in));

        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(9002, chooser.requestCode);

        Intent answer = new Intent().putExtra("account", "someone");
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, answer);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertSame(answer, shadow.getResultIntent());
    }
}
