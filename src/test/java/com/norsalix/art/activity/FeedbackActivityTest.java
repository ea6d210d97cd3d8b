package com.norsalix.art.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Feedback, opened from the settings' contact row: the chosen points go out as an e-mail to support. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FeedbackActivityTest {

    private FeedbackActivity openFromSettings() {
        // This user had the first feedback's hint reward (a test that wants it clears this).
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("pref_feedback_rewarded", true).apply();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppHost.touch(settings.findViewById(R.id.tv_contact_us));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return feedback;
    }

    private static void check(FeedbackActivity feedback, int position) {
        AppHost.touch(feedback.recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void chosenPointGoesOutAsAnEmailToSupport() {
        FeedbackActivity feedback = openFromSettings();
        assertFalse(feedback.tvSubmit.isEnabled());
        assertFalse("no reward shows at rest", feedback.rewardNotifyView.isShown() || feedback.tvRewardTotalCoinCount.isShown());

        check(feedback, 3);
        assertTrue(feedback.tvSubmit.isEnabled());
        // this user's first feedback: its hints' notice
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("pref_feedback_rewarded", false).apply();
        AppHost.touch(feedback.tvSubmit);
        assertTrue("the first feedback's reward notice flashes", feedback.rewardNotifyView.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the mail goes 2.5 s after the notice
        assertFalse("then goes", feedback.rewardNotifyView.isShown());

        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertArrayEquals(new String[]{FeedbackActivity.Companion.getSUPPORT_EMAIL()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Paint by Number Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(feedback.getString(feedback.adapter.getItems().get(3).getTextRes())));
    }

    @Test
    public void nothingChosenCannotBeSentAndNoMailAppIsSaid() {
        FeedbackActivity feedback = openFromSettings();
        check(feedback, 3);
        check(feedback, 3);
        assertFalse(feedback.tvSubmit.isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        check(feedback, 3);
        AppHost.touch(feedback.tvSubmit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(feedback.getString(R.string.toast_message_no_email_app), ShadowToast.getTextOfLatestToast());
    }
}
