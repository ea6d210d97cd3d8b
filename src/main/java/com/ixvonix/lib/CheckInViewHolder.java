/*
 * Drives one check-in card: a calendar of CheckInDayView children, a check-in button, a subtitle
 * with the count, and three reward groups that unlock at 7, 15 and 25 checked days. Checked days
 * are stored as day-of-month strings in the "pref2022XmasCheckInDaySet" string set, and claimed
 * rewards as identifiers in "pref2022XmasCheckInRewardSet". onDayChecked records a day.
 * refreshCheckInState then updates the subtitle, the button and the day views. updateRewardButtons
 * enables each reachable, unclaimed reward and runs the pulse animator while any reward is
 * enabled.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.view.CheckInDayView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CheckInViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static, so every holder shares it. When it is set and "prefCheckServerData" is on, its third
     * value replaces the device's day of month in CurrentDayHelper.
     */
    public static Triple<Integer, Integer, Integer> dayCountOverride;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView checkInButton;
    public final ViewGroup reward7Group;
    public final ViewGroup reward15Group;
    public final ViewGroup reward25Group;
    public final ConstraintLayout calendarLayout;
    public final CheckInAdapter.CheckInListener listener;
    /**
     * Runs while at least one reward group is enabled. updateRewardButtons starts it and cancels
     * it.
     */
    public final ValueAnimator pulseAnimator;

    public CheckInViewHolder(View itemView, CheckInAdapter.CheckInListener listener) {
        super(itemView);
        this.listener = listener;
        View subtitleView = itemView.findViewById(R.id.tv_reward_subtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "itemView.findViewById(R.id.tv_reward_subtitle)");
        this.subtitleText = (AppCompatTextView) subtitleView;
        View checkInView = itemView.findViewById(R.id.tv_check_in);
        Intrinsics.checkNotNullExpressionValue(checkInView, "itemView.findViewById(R.id.tv_check_in)");
        this.checkInButton = (AppCompatTextView) checkInView;
        View reward7View = itemView.findViewById(R.id.cl_reward_7_days);
        Intrinsics.checkNotNullExpressionValue(reward7View, "itemView.findViewById(R.id.cl_reward_7_days)");
        this.reward7Group = (ViewGroup) reward7View;
        View reward15View = itemView.findViewById(R.id.cl_reward_15_days);
        Intrinsics.checkNotNullExpressionValue(reward15View, "itemView.findViewById(R.id.cl_reward_15_days)");
        this.reward15Group = (ViewGroup) reward15View;
        View reward25View = itemView.findViewById(R.id.cl_reward_25_days);
        Intrinsics.checkNotNullExpressionValue(reward25View, "itemView.findViewById(R.id.cl_reward_25_days)");
        this.reward25Group = (ViewGroup) reward25View;
        View calendarView = itemView.findViewById(R.id.cl_calendar);
        Intrinsics.checkNotNullExpressionValue(calendarView, "itemView.findViewById(R.id.cl_calendar)");
        this.calendarLayout = (ConstraintLayout) calendarView;
        this.reward7Group.setOnClickListener(new RewardClickListener(this, 9));
        this.reward15Group.setOnClickListener(new ClickListener(this, 12));
        this.reward25Group.setOnClickListener(new ClickDispatcher2(this, 11));
        // Only CheckInDayView children of the calendar get a click listener. Other children are
        // left as they are.
        Iterator<View> children = ViewGroupKt.getChildren(this.calendarLayout).iterator();
        while (children.hasNext()) {
            View child = children.next();
            if (child instanceof CheckInDayView) {
                child.setOnClickListener(new TypedClickListener(0, this, itemView));
            }
        }
        this.checkInButton.setOnClickListener(new DispatchingClickListener3(2, itemView, this));
        // Eleven values over 2000 ms make ten equal steps. The value holds at 1.0 for the first
        // five steps, then swings to 0.9, 1.06, 0.9, 1.06 and back to 1.0, so each cycle is a
        // pause followed by a wobble.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.9f, 1.06f, 0.9f, 1.06f, 1.0f);
        // -1 is ValueAnimator.INFINITE, so the cycle repeats until cancel is called.
        ofFloat.setRepeatCount(-1);
        ofFloat.setDuration(2000L);
        ofFloat.addUpdateListener(new ViewAnimatorUpdater(this, 1));
        this.pulseAnimator = ofFloat;
        // These calls run last because updateRewardButtons uses pulseAnimator and both methods use
        // the views found above. Called earlier, they would meet null fields.
        refreshCheckInState();
        updateRewardButtons();
    }

    /**
     * Finds the day view whose getDayCount equals dayCount and returns silently if there is none.
     * The reward goes to the listener before the day is stored, and both refresh methods then
     * reread the stored set.
     */
    public final void onDayChecked(int dayCount) {
        CheckInDayView view = null;
        Object found = null;
        Iterator<View> children = ViewGroupKt.getChildren(this.calendarLayout).iterator();
        while (children.hasNext()) {
            View child = children.next();
            if (child instanceof CheckInDayView && ((CheckInDayView) child).getDayCount() == dayCount) {
                found = child;
                break;
            }
        }
        if (found instanceof CheckInDayView) {
            view = (CheckInDayView) found;
        }
        if (view == null) {
            return;
        }
        // A day with a picture reward cannot be checked while CheckInAdapter.picRewardMode is 0. A
        // toast is shown, and nothing is stored or reported, so the day stays unchecked.
        if (view.getPicRewardCount() > 0 && CheckInAdapter.picRewardMode == 0) {
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            String string = itemView.getContext().getString(R.string.toast_message_reward_pic_failed);
            Intrinsics.checkNotNullExpressionValue(string, "itemView.context.getStri\u2026essage_reward_pic_failed)");
            ToastHelper.makeToast(context, string, 1).show();
            return;
        }
        CheckInAdapter.CheckInListener listener = this.listener;
        if (listener != null) {
            // The second argument is the day number only for days with a picture reward, and 0
            // otherwise. For example, day 12 with two hints and a picture gives onReward(2, 12).
            listener.onReward(view.getHintRewardCount(), view.getPicRewardCount() > 0 ? view.getDayCount() : 0);
        }
        Context context2 = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
        HashSet<String> checkedDays = CoroutineBuilders.getStringSet(context2, "pref2022XmasCheckInDaySet");
        // The set holds strings, so checking the same day twice leaves its size unchanged.
        checkedDays.add(String.valueOf(dayCount));
        Context context3 = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "itemView.context");
        CoroutineBuilders.putStringSet(context3, "pref2022XmasCheckInDaySet", checkedDays);
        refreshCheckInState();
        updateRewardButtons();
        Context context = Analytics.appContext;
        Bundle bundle = new Bundle();
        // Reports how many distinct days are checked after this one, not the day number. With days
        // 1 and 2 stored, checking day 5 sends day=3.
        bundle.putInt("day", checkedDays.size());
        Unit unit = Unit.INSTANCE;
        Analytics.Tracker.reportEvent(bundle, "CheckinEvent_Count");
    }

    /**
     * Adds a claimed reward identifier; updateRewardButtons looks for "7_days", "15_days" and
     * "25_days". This method does not call updateRewardButtons, so the group stays enabled until
     * that method runs.
     */
    public final void addRewardClaimed(String identifier) {
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        HashSet<String> rewards = CoroutineBuilders.getStringSet(context, "pref2022XmasCheckInRewardSet");
        rewards.add(identifier);
        Context context2 = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
        CoroutineBuilders.putStringSet(context2, "pref2022XmasCheckInRewardSet", rewards);
    }

    /**
     * Reads the day set directly from the "misc_prefs" file and works on a copy of it.
     */
    public final void refreshCheckInState() {
        Context appContext = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "itemView.context");
        SharedPreferences prefs = appContext.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        Set<String> savedDays = FileUtils.getStringSetPref(prefs, "pref2022XmasCheckInDaySet");
        HashSet<String> checkedDays = new HashSet<>(savedDays);
        this.subtitleText.setText(this.itemView.getContext().getString(R.string.check_in_reward_subtitle, checkedDays.size()));
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        // Days are matched by day of month alone, so a stored "5" disables the button on any day
        // numbered 5.
        boolean checkedToday = checkedDays.contains(String.valueOf(CurrentDayHelper.currentDayOfMonth(context)));
        this.checkInButton.setEnabled(!checkedToday);
        Iterator<View> children = ViewGroupKt.getChildren(this.calendarLayout).iterator();
        while (children.hasNext()) {
            View child = children.next();
            if (child instanceof CheckInDayView) {
                ((CheckInDayView) child).refresh();
            }
        }
    }

    /**
     * A reward group is enabled only when the distinct checked-day count reaches its threshold and
     * its identifier is not yet claimed. Example: 16 days with "7_days" claimed enables only the
     * 15-day group, and the pulse starts.
     */
    public final void updateRewardButtons() {
        Context daysContext = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(daysContext, "itemView.context");
        HashSet<String> days = CoroutineBuilders.getStringSet(daysContext, "pref2022XmasCheckInDaySet");
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        HashSet<String> rewards = CoroutineBuilders.getStringSet(context, "pref2022XmasCheckInRewardSet");
        this.reward7Group.setEnabled(days.size() >= 7 && !rewards.contains("7_days"));
        this.reward15Group.setEnabled(days.size() >= 15 && !rewards.contains("15_days"));
        this.reward25Group.setEnabled(days.size() >= 25 && !rewards.contains("25_days"));
        // Claiming the last open reward and then calling this method stops the pulse.
        if (!this.reward7Group.isEnabled() && !this.reward15Group.isEnabled() && !this.reward25Group.isEnabled()) {
            this.pulseAnimator.cancel();
        } else {
            this.pulseAnimator.start();
        }
    }

    public static final class CurrentDayHelper {
        /**
         * Calendar field 5 is DAY_OF_MONTH. With "prefCheckServerData" off, or on with no override
         * set, the device calendar decides. Only when the flag is on (its default) and
         * dayCountOverride is set does the override's third value win.
         */
        public static int currentDayOfMonth(Context context) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            if (!prefs.getBoolean("prefCheckServerData", true)) {
                return Calendar.getInstance().get(5);
            }
            Triple<Integer, Integer, Integer> override = CheckInViewHolder.dayCountOverride;
            return override != null ? override.getThird() : Calendar.getInstance().get(5);
        }
    }
}
