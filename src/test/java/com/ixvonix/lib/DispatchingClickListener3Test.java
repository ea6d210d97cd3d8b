package com.ixvonix.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.paintColor.calendarview.weiget.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.norsalix.art.AppHost;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DispatchingClickListener3Test {

    /** The cell of day 1 of the page's own month (the first "1" of the grid). */
    private static View firstOfMonth(ViewGroup page) {
        for (int i = 0; i < page.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) page.getChildAt(i);
            if ("1".contentEquals(((TextView) cell.getChildAt(0)).getText())) {
                return cell;
            }
        }
        throw new AssertionError("no day 1");
    }

    @Test
    public void aTapOnAPastDayPicksItAndADayAfterTodayIsRefused() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        int[] thisMonth = {Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1};
        CalendarView calendarView = new CalendarView(activity);
        calendarView.startDate = thisMonth;
        calendarView.endDate = new int[]{next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1};
        List<ChosenDate> picked = new ArrayList<>();
        int[] refused = {0};
        calendarView.setOnSingleChooseListener(new SingleChooseListener() {
            @Override public void onSingleChoose(ChosenDate date) { picked.add(date); }
            @Override public void onEmptyChoose() { refused[0]++; }
        });
        activity.setContentView(calendarView);
        shadowOf(Looper.getMainLooper()).idle();

        View first = firstOfMonth(calendarView.findViewWithTag(0));
        AppHost.await(() -> first.isShown() && first.getHeight() > 0);
        AppHost.touch(first);
        assertEquals(1, picked.size());
        assertArrayEquals(new int[]{thisMonth[0], thisMonth[1], 1}, calendarView.getSingleDate().dateParts);

        calendarView.setCurrentItem(1, false); // as a swipe to the next month
        View later = firstOfMonth(calendarView.findViewWithTag(1));
        AppHost.await(() -> later.isShown() && later.getHeight() > 0);
        AppHost.touch(later);
        assertEquals(1, refused[0]);
        assertEquals(1, picked.size());
    }
}
