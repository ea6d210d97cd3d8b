// Stand-in for the month calendar com.paintColor.calendarview (not served): pages of month grids
// from startDate to endDate (year, month), opening at initDate; a tap on a day (see MonthView)
// tells the SingleChooseListener.
package com.paintColor.calendarview.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvonix.lib.ChosenDate;
import com.ixvonix.lib.SingleChooseListener;
import com.paintColor.calendarview.bean.AttrsBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends ViewPager {
    public int[] startDate = {1970, 1};
    public int[] endDate = {2100, 12};
    public int[] initDate;
    /** Page and day of the last picked day. */
    public final int[] lastClickDate = new int[2];
    public int currentPosition;
    /** Number of month pages. */
    public int itemCount;
    public final AttrsBean observableData = new AttrsBean();

    final List<Integer> statusDrawables = new ArrayList<>();
    private SingleChooseListener singleChooseListener;
    private OnPagerChangeListener pagerChangeListener;
    ItemViewLoadListener itemViewLoadListener;

    public interface OnPagerChangeListener {
        void onPagerChanged(int[] date);
    }

    public interface ItemViewLoadListener {
        void onItemViewLoaded(View view, ChosenDate date);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPagerChanged(yearMonth(position));
                }
            }
        });
    }

    /** Year and month (1-12) of a page. */
    int[] yearMonth(int position) {
        int months = startDate[0] * 12 + startDate[1] - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    /** Whether a day or month (year, month[, day]) lies between startDate and endDate. */
    public boolean isInRange(int[] date) {
        if (date == null) {
            return false;
        }
        int month = date[0] * 12 + date[1];
        return month >= startDate[0] * 12 + startDate[1] && month <= endDate[0] * 12 + endDate[1];
    }

    public void setStatusDrawables(List<Integer> drawables) {
        statusDrawables.clear();
        statusDrawables.addAll(drawables);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(SingleChooseListener listener) {
        singleChooseListener = listener;
    }

    public SingleChooseListener getSingleChooseListener() {
        return singleChooseListener;
    }

    public void setItemViewLoadListener(ItemViewLoadListener listener) {
        itemViewLoadListener = listener;
    }

    public void setLastClickDay(int day) {
        lastClickDate[0] = currentPosition;
        lastClickDate[1] = day;
    }

    /** Builds the month pages on first use and gives the picked day, or null. */
    public ChosenDate getSingleDate() {
        if (getAdapter() == null) {
            init();
        }
        int[] date = observableData.singleDate;
        return date == null ? null : new ChosenDate(date, ChosenDate.THIS_MONTH);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getAdapter() == null) {
            init();
        }
    }

    private void init() {
        int count = (endDate[0] - startDate[0]) * 12 + endDate[1] - startDate[1] + 1;
        itemCount = Math.max(count, 0);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Math.max(count, 0);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int[] month = yearMonth(position);
                MonthView monthView = new MonthView(getContext(), CalendarView.this, month[0], month[1]);
                monthView.setTag(position);
                container.addView(monthView);
                return monthView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int[] open = initDate != null && isInRange(initDate) ? initDate : startDate;
        currentPosition = (open[0] - startDate[0]) * 12 + open[1] - startDate[1];
        setCurrentItem(currentPosition, false);
    }

    /** Redraws the month page at position if it is built. */
    public void refreshMonth(int position) {
        View page = findViewWithTag(position);
        if (page instanceof MonthView) {
            ((MonthView) page).bind();
        }
    }

    public void nextMonth() {
        if (getAdapter() != null && currentPosition < getAdapter().getCount() - 1) {
            setCurrentItem(currentPosition + 1, true);
        }
    }

    public void lastMonth() {
        if (currentPosition > 0) {
            setCurrentItem(currentPosition - 1, true);
        }
    }

    static int[] today() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }
}
