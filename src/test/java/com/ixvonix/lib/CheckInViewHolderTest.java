package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.CheckInActivity;
import com.norsalix.art.view.CheckInDayView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Checking in today stores the day, hands out its hint once and turns the check-in button off; so does claiming the 7-day reward with its 5 hints. */
@RunWith(RobolectricTestRunner.class)
public class CheckInViewHolderTest {
    @Rule
    public final AppHost host = new AppHost();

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

    @Test
    public void theSevenDayRewardIsClaimedOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CoroutineBuilders.putStringSet(context, "pref2022XmasCheckInDaySet", Arrays.asList("1", "2", "3", "4", "5", "6", "7"));
        int hints = HintsManager.getCount(context);
        CheckInActivity page = host.open(new Intent(context, CheckInActivity.class), a -> a.findViewById(R.id.cl_reward_7_days) != null);
        View reward7 = page.findViewById(R.id.cl_reward_7_days);
        assertTrue(reward7.isEnabled());

        AppHost.touch(reward7);
        AppHost.touch(reward7);

        assertEquals(hints + 5, HintsManager.getCount(context));
        assertFalse(reward7.isEnabled());
        assertTrue(CoroutineBuilders.getStringSet(context, "pref2022XmasCheckInRewardSet").contains("7_days"));
    }
}
