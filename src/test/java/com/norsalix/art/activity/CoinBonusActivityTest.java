package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.DiamondsManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coin bonus after a finished picture: claim adds the bonus once and hands RESULT_OK back to the finish screen. */
@RunWith(RobolectricTestRunner.class)
public class CoinBonusActivityTest {
    @Test
    public void claimAddsTheBonusOnceAndClosesWithOk() {
        CoinBonusActivity activity = Robolectric.buildActivity(CoinBonusActivity.class).setup().get();
        int before = DiamondsManager.INSTANCE.getCount();

        activity.findViewById(R.id.tv_claim).performClick();
        activity.findViewById(R.id.tv_claim).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        assertEquals(before + CoinBonusActivity.BONUS_SIZE, DiamondsManager.INSTANCE.getCount());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
