// Part of the calendar stand-in (com.paintColor.calendarview, not served): one month as a grid of
// six weeks; days of the neighbouring months are greyed, the picked day is marked, and each day
// shows the status drawable of a future day or of a past one. A tap on a day goes to the app's
// DispatchingClickListener3 (case 1), which picks it, or turns to the neighbouring month.
package com.paintColor.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonix.lib.ChosenDate;
import com.ixvonix.lib.DispatchingClickListener3;
import com.paintColor.calendarview.bean.AttrsBean;

import java.util.Arrays;
import java.util.Calendar;

public class MonthView extends GridLayout {
    /** The day state of a day that is not picked. */
    public static final int STATE_NORMAL = 0;
    private final CalendarView calendarView;
    private final int year;
    private final int month;
    /** The calendar's shared state. */
    public final AttrsBean attrs;
    /** The day cell picked last on this page, or null. */
    public View lastClickedView;

    MonthView(Context context, CalendarView calendarView, int year, int month) {
        super(context);
        this.calendarView = calendarView;
        this.year = year;
        this.month = month;
        this.attrs = calendarView.observableData;
        setColumnCount(7);
        bind();
    }

    void bind() {
        removeAllViews();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        int[] today = CalendarView.today();
        long todayKey = key(today);
        for (int i = 0; i < 42; i++) {
            int[] parts = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
            int monthType = parts[1] == month ? ChosenDate.THIS_MONTH
                    : key(parts) < key(new int[]{year, month, 1}) ? ChosenDate.LAST_MONTH : ChosenDate.NEXT_MONTH;
            ChosenDate date = new ChosenDate(parts, monthType);
            addView(dayView(date, key(parts) > todayKey), dayParams());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static long key(int[] parts) {
        return parts[0] * 10000L + parts[1] * 100L + parts[2];
    }

    private static LayoutParams dayParams() {
        LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
        params.width = 0;
        return params;
    }

    private LinearLayout dayView(ChosenDate date, boolean future) {
        Context context = getContext();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView day = new TextView(context);
        day.setGravity(Gravity.CENTER);
        day.setText(String.valueOf(date.dateParts[2]));
        boolean inMonth = date.monthType == ChosenDate.THIS_MONTH;
        day.setTextColor(inMonth && calendarView.isInRange(date.dateParts) ? Color.BLACK : Color.LTGRAY);
        if (inMonth && Arrays.equals(date.dateParts, attrs.singleDate)) {
            day.setBackground(mark());
            cell.setSelected(true);
            lastClickedView = cell;
        }
        cell.addView(day);
        if (inMonth && calendarView.statusDrawables.size() > 2) {
            ImageView status = new ImageView(context);
            status.setImageResource(calendarView.statusDrawables.get(future ? 2 : 0));
            cell.addView(status);
        }
        cell.setOnClickListener(new DispatchingClickListener3(1, this, date));
        if (calendarView.itemViewLoadListener != null) {
            calendarView.itemViewLoadListener.onItemViewLoaded(cell, date);
        }
        return cell;
    }

    /** Marks a day cell picked (the picked day is kept as the calendar's singleDate), or plain for STATE_NORMAL. */
    public void setDayState(ChosenDate date, View view, int state, boolean animate) {
        boolean picked = state != STATE_NORMAL;
        ((LinearLayout) view).getChildAt(0).setBackground(picked ? mark() : null);
        view.setSelected(picked);
        if (picked) {
            attrs.singleDate = date.dateParts;
        }
    }

    private static GradientDrawable mark() {
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(0xFFFFC107);
        return mark;
    }
}
