/*
 * Supplies one TextView header per day of the week for a calendar grid, starting at the calendar's
 * first day of the week. getItem and getView both shift the position by firstDayOfWeek and wrap
 * past the last day, so position 0 is always the first day of the week. getView reuses convertView
 * when one is given. It also reuses one shared Calendar, setting its day-of-week field before
 * reading the display names.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekDayAdapter extends BaseAdapter {
    /**
     * Style for Calendar.getDisplayName: 4 is NARROW_FORMAT on API 26 and later, 1 is SHORT below
     * that.
     */
    public static final int dayOfWeekStyle = (Build.VERSION.SDK_INT >= 26 ? 4 : 1);
    @NonNull
    public final Calendar calendar = c35.g(null);
    /**
     * Field 7 is Calendar.DAY_OF_WEEK, so this is the number of weekdays, normally 7.
     */
    public final int daysInWeek = this.calendar.getMaximum(7);
    public final int firstDayOfWeek = this.calendar.getFirstDayOfWeek();

    @Override
    public final int getCount() {
        return this.daysInWeek;
    }

    @Override
    @Nullable
    public final Object getItem(int position) {
        // Positions past the week return null instead of wrapping around.
        if (position >= this.daysInWeek) {
            return null;
        }
        // Day numbers run from 1 to daysInWeek; e.g. with firstDayOfWeek 2 and 7 days, position 6
        // gives 8, which wraps to 1.
        int day = position + this.firstDayOfWeek;
        int days = this.daysInWeek;
        return Integer.valueOf(day > days ? day - days : day);
    }

    @Override
    public final long getItemId(int position) {
        // Every item shares id 0.
        return 0;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    @Nullable
    public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
        }
        Calendar calendar = this.calendar;
        int day = position + this.firstDayOfWeek;
        int days = this.daysInWeek;
        // Mutates the shared calendar, so both display names below must be read right after this
        // set.
        calendar.set(7, day > days ? day - days : day);
        Locale locale = textView.getResources().getConfiguration().locale;
        textView.setText(this.calendar.getDisplayName(7, dayOfWeekStyle, locale));
        // The accessibility text uses style 2, Calendar.LONG, in the default locale, while the
        // visible text uses the view's configured locale.
        textView.setContentDescription(String.format(parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), new Object[]{this.calendar.getDisplayName(7, 2, Locale.getDefault())}));
        return textView;
    }
}
