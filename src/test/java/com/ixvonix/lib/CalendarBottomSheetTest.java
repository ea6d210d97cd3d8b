package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.coloring.book.paint.by.number.sing2.R;
import com.paintColor.calendarview.weiget.CalendarView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import com.norsalix.art.AppHost;

/** The daily calendar as the daily tab shows it: today's month opens, a tapped day reaches the tab, the arrows turn the month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalendarBottomSheetTest {
    @Test
    public void aTappedDayReachesTheTabAndTheArrowTurnsTheMonth() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<ChosenDate> picked = new ArrayList<>();
        CalendarBottomSheet sheet = new CalendarBottomSheet();
        sheet.setDateSelectListener(picked::add);
        sheet.show(activity.getSupportFragmentManager(), "calendar");
        ShadowLooper.idleMainLooper();
        View root = sheet.getDialog().getWindow().getDecorView();
        CalendarView calendar = root.findViewById(R.id.calendar);
        Calendar today = Calendar.getInstance();
        int page = (today.get(Calendar.YEAR) - 2023) * 12 + today.get(Calendar.MONTH);
        assertEquals(page, calendar.getCurrentItem());

        ViewGroup month = calendar.findViewWithTag(page);
        for (int i = 0; i < month.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) month.getChildAt(i);
            if ("1".contentEquals(((TextView) cell.getChildAt(0)).getText())) {
                AppHost.await(() -> cell.isShown() && cell.getHeight() > 0);
                AppHost.touch(cell);
                break;
            }
        }
        assertEquals(1, picked.size());
        assertEquals(String.format(Locale.US, "%04d-%02d-01", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1),
                picked.get(0).dateString);

        String shown = ((TextView) root.findViewById(R.id.tv_month)).getText().toString();
        AppHost.touch(root.findViewById(R.id.iv_month_up));
        ShadowLooper.idleMainLooper();
        assertEquals(page - 1, calendar.getCurrentItem());
        assertNotEquals(shown, ((TextView) root.findViewById(R.id.tv_month)).getText().toString());
    }
}
