package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.norsalix.art.view.CheckInDayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Checking in today stores the day, hands out its hint once and turns the check-in button off. */
@RunWith(RobolectricTestRunner.class)
public class CheckInViewHolderTest {

    @Test
    public void todayIsCheckedInOnceWithItsHint() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> rewards = new ArrayList<>();
        CheckInAdapter adapter = new CheckInAdapter(new CheckInAdapter.CheckInListener() {
            @Override public void onClaim() { }
            @Override public void onReward(int hintCount, int picDay) { rewards.add(hintCount); }
            @Override public void onMakeUpClick(int dayCount) { }
        });
        CheckInViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        int today = CheckInViewHolder.CurrentDayHelper.currentDayOfMonth(context);
        CheckInDayView todayView = null;
        for (int i = 0; i < holder.calendarLayout.getChildCount(); i++) {
            View child = holder.calendarLayout.getChildAt(i);
            if (child instanceof CheckInDayView && ((CheckInDayView) child).getDayCount() == today) {
                todayView = (CheckInDayView) child;
            }
        }
        assertEquals(2, todayView.getStatus());
        assertTrue(holder.checkInButton.isEnabled());

        todayView.performClick();
        todayView.performClick();

        assertEquals(1, rewards.size());
        assertEquals(1, todayView.getStatus());
        assertFalse(holder.checkInButton.isEnabled());
        assertTrue(CoroutineBuilders.getStringSet(context, "pref2022XmasCheckInDaySet").contains(String.valueOf(today)));
    }
}
