/*
 * Drives a two-tab pager whose count and titles come from the static TABS pairs. Fragments are
 * created lazily per position and kept in fragmentCache until the pager destroys that position, so
 * repeated getItem calls return the same instance. Position 0 gets a BadgeListFragment and every
 * other position a BadgeQuestCollectedFragment. Both fragments' dismiss callbacks reach the
 * adapter's listener, which is read at dismissal time, so it can be set or replaced after the
 * fragments exist.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.coloring.book.paint.by.number.sing2.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public final class TabsPagerAdapter extends FragmentStatePagerAdapter {
    public static final List<Pair<Integer, Integer>> TABS;

    public final Context context;

    public OnTabActionListener listener;

    /**
     * Keys are positions boxed to Integer, and values are the fragments created for them.
     */
    public LinkedHashMap fragmentCache;

    public TabsPagerAdapter(final Context context, final FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.fragmentCache = new LinkedHashMap();
    }

    @Override
    public final void destroyItem(final ViewGroup viewGroup, final int i, final Object o) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(o, "object");
        // Evicting before the base call means a later getItem for this position builds a fresh
        // fragment instead of returning the destroyed one.
        this.fragmentCache.remove(i);
        super.destroyItem(viewGroup, i, o);
    }

    @Override
    public final int getCount() {
        // Always 2, the number of TABS entries.
        return TabsPagerAdapter.TABS.size();
    }

    @Override
    public final Fragment getItem(final int i) {
        final Fragment fragment = (Fragment) this.fragmentCache.get(i);
        if (fragment != null) {
            return fragment;
        }
        Fragment badgeListFragment = null;
        // Only position 0 builds a BadgeListFragment; any other index, even one out of range,
        // builds the collected fragment.
        if (i == 0) {
            badgeListFragment = new BadgeListFragment();
            badgeListFragment.setArguments(new Bundle());
            ((BadgeListFragment) badgeListFragment).dismissListener = new BadgeListFragment.DismissListener() {

                @Override
                public final void onDismiss() {
                    // Forward to the adapter's listener.
                    OnTabActionListener listener = TabsPagerAdapter.this.listener;
                    // The listener is read when the dismissal happens, not when the fragment is
                    // created; if it is still null, the event is dropped.
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            };
        } else {
            // Collected.
            badgeListFragment = new BadgeQuestCollectedFragment();
            badgeListFragment.setArguments(new Bundle());
            ((BadgeQuestCollectedFragment) badgeListFragment).listener = new BadgeQuestCollectedFragment.OnBadgeListener() {

                @Override
                public final void onDismissed() {
                    // Forward to the adapter's listener.
                    OnTabActionListener listener = TabsPagerAdapter.this.listener;
                    // Same late lookup as the other tab: a null listener drops the event.
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            };
        }
        // Cached by position so the next getItem call for the same index returns this instance
        // until destroyItem evicts it.
        this.fragmentCache.put(i, badgeListFragment);
        return badgeListFragment;
    }

    /**
     * @return the title of the tab, falling back to the first tab for an out-of-range position
     */
    @Override
    public final CharSequence getPageTitle(final int i) {
        Pair<Integer, Integer> tab;
        // Position 1 gives R.string.collected, while -1 or 5 fall back to R.string.all.
        if (i >= 0 && i < TabsPagerAdapter.TABS.size()) {
            tab = TabsPagerAdapter.TABS.get(i);
        } else {
            tab = TabsPagerAdapter.TABS.get(0);
        }
        // Only the second element, the string resource id, is used; the tab index in the first
        // element is not read here.
        return this.context.getString(tab.getSecond());
    }

    static {
        // Each pair holds the tab index first and its title string resource second; Arrays.asList
        // gives a fixed-size list.
        TABS = Arrays.asList(new Pair<>(0, R.string.all), new Pair<>(1, R.string.collected));
    }

    /**
     * Called when either tab's fragment reports a dismissal.
     */
    public interface OnTabActionListener {
        void onAction();
    }
}
