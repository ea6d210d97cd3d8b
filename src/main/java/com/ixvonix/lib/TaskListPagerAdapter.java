/*
 * Supplies the tabs of a task list pager. A static TABS list, fixed at class load from feature
 * flags, gives each tab a page number and a title resource. getItem builds a fragment for each
 * position, caches it in fragments and wires the listeners into it. destroyItem drops the cache
 * entry, so the next getItem builds a fresh fragment. taskListListener is copied when a fragment
 * is built, so it must be set before pages are requested. stateChangeListener is read each time a
 * fragment reports a change.
 */
package com.ixvonix.lib;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;

import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class TaskListPagerAdapter extends FragmentStatePagerAdapter {

	// Tabs as (page number, title string resource) pairs
	public static final List<Pair<Integer, Integer>> TABS;

	public final Context context;
	public LocalTaskListFragment.TaskListListener taskListListener;
	public Function1<? super Boolean, Unit> stateChangeListener;
	public LinkedHashMap fragments;

	static {
		// TABS is computed once, when the class loads, so flag changes after that do not alter the
		// tabs.
		boolean isTabletUi = FeatureFlags2.isTabletUi();
		int titleRes = R.string.tab_local_task_list_in_progress;
		int collectTitle = R.string.tab_local_task_list_collection;
		List list;
		// On the tablet layout, in-progress comes first and the collection tab (page 2) follows
		// only if enableCollect is set; there is no achieved tab.
		if (isTabletUi) {
			list = FeatureFlags.enableCollect
				? CollectionsKt.listOf(new Pair[]{new Pair<>(0, titleRes), new Pair<>(2, collectTitle)})
				: CollectionsKt.listOf(new Pair<>(0, titleRes));
		} else if (FeatureFlags2.isPaidTierOnly() || FeatureFlags2.isFastPath()) {
			// Paid-tier-only or fast-path setups get only the in-progress and achieved tabs.
			list = CollectionsKt.listOf(new Pair[]{new Pair<>(0, titleRes), new Pair<>(1, R.string.tab_local_task_list_achieved)});
		} else if (FeatureFlags2.isHasPremiumPass()) {
			// With the premium pass, all four pages are shown, including upload as page 3.
			list = CollectionsKt.listOf(new Pair[]{new Pair<>(0, titleRes), new Pair<>(1, R.string.tab_local_task_list_achieved), new Pair<>(2, collectTitle), new Pair<>(3, R.string.tab_local_task_list_upload)});
		} else {
			// Otherwise the collection tab is added only when enableCollect is set.
			list = FeatureFlags.enableCollect
				? CollectionsKt.listOf(new Pair[]{new Pair<>(0, titleRes), new Pair<>(1, R.string.tab_local_task_list_achieved), new Pair<>(2, collectTitle)})
				: CollectionsKt.listOf(new Pair[]{new Pair<>(0, titleRes), new Pair<>(1, R.string.tab_local_task_list_achieved)});
		}
		TABS = list;
	}

	public TaskListPagerAdapter(FragmentActivity context, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.context = context;
		this.fragments = new LinkedHashMap<>();
	}

	@Override
	public final void destroyItem(ViewGroup container, int i, Object object) {
		Intrinsics.checkNotNullParameter(container, "container");
		Intrinsics.checkNotNullParameter(object, "object");
		// The cache is keyed by position. Removing the entry here stops getItem from returning a
		// fragment that the state adapter has already destroyed.
		this.fragments.remove(Integer.valueOf(i));
		super.destroyItem(container, i, object);
	}

	@Override
	public final int getCount() {
		// Every TABS branch gives between one and four tabs.
		return TABS.size();
	}

	@Override
	public final Fragment getItem(int position) {
		// fragments is a raw LinkedHashMap; the position autoboxes to Integer, matching the keys
		// stored below.
		Fragment fragmentCached = (Fragment) this.fragments.get(position);
		if (fragmentCached != null) {
			return fragmentCached;
		}
		List<Pair<Integer, Integer>> list = TABS;
		// A position outside TABS uses the first tab's config instead of throwing.
		Pair tabConfig = position >= 0 && position < list.size() ? list.get(position) : list.get(0);
		Fragment fragment;
		// The fragment class depends on the position, not on the tab's page number. On tablets
		// with the collection tab, position 1 maps to page 2 but still gets a
		// LocalTaskListFragment with extra_page_number 2.
		if (position != 0 && position != 1) {
			PaintingTaskListFragment fragment2;
			if (position == 2) {
				// Position 2 builds the collect list, and its highlight-area callback goes to
				// stateChangeListener.
				fragment2 = PaintingTaskListFragment.newInstance(-1, "collect");
				fragment2.taskListListener = this.taskListListener;
				// A local class keeps a reference to the adapter and reads stateChangeListener
				// when invoked. A later assignment therefore takes effect, and a null field simply
				// drops the event.
				final class CollectStateListener extends Lambda implements UnaryFunction {
					@Override
					public final Object invoke(Object obj) {
						boolean booleanValue = (Boolean) obj;
						Function1<? super Boolean, Unit> listener = TaskListPagerAdapter.this.stateChangeListener;
						if (listener != null) {
							listener.invoke(booleanValue);
						}
						return Unit.INSTANCE;
					}

					public CollectStateListener() {
						super(1);
					}
				}
				fragment2.setHighlightAreaListener(new CollectStateListener());
				fragment = fragment2;
			} else if (position == 3) {
				// Position 3 builds the upload list, with no state callback.
				fragment2 = PaintingTaskListFragment.newInstance(-1, "ugc upload");
				fragment2.taskListListener = this.taskListListener;
				fragment = fragment2;
			} else {
				// Any other position gets a LocalTaskListFragment without a state callback; its
				// page number comes from tab 0 when the position is out of range.
				int intValue = ((Number) tabConfig.getFirst()).intValue();
				LocalTaskListFragment localFragment = new LocalTaskListFragment();
				fragment = localFragment;
				Bundle bundle = new Bundle();
				// The page number travels in the arguments Bundle under extra_page_number.
				bundle.putInt("extra_page_number", intValue);
				fragment.setArguments(bundle);
				localFragment.taskListListener = this.taskListListener;
			}
		} else {
			int intValue2 = ((Number) tabConfig.getFirst()).intValue();
			LocalTaskListFragment localFragment = new LocalTaskListFragment();
			fragment = localFragment;
			Bundle bundle2 = new Bundle();
			bundle2.putInt("extra_page_number", intValue2);
			fragment.setArguments(bundle2);
			localFragment.taskListListener = this.taskListListener;
			final class LocalStateListener extends Lambda implements UnaryFunction {
				@Override
				public final Object invoke(Object obj) {
					boolean booleanValue = (Boolean) obj;
					Function1<? super Boolean, Unit> listener = TaskListPagerAdapter.this.stateChangeListener;
					if (listener != null) {
						listener.invoke(booleanValue);
					}
					return Unit.INSTANCE;
				}

				public LocalStateListener() {
					super(1);
				}
			}
			// Positions 0 and 1 report state changes through a callback that reads
			// stateChangeListener at call time.
			localFragment.stateChangeListener = new LocalStateListener();
		}
		// Caching the fragment before returning lets later calls for this position reuse it until
		// destroyItem runs.
		this.fragments.put(Integer.valueOf(position), fragment);
		return fragment;
	}

	@Override
	public final CharSequence getPageTitle(int i) {
		List<Pair<Integer, Integer>> list = TABS;
		// Titles use the same fallback to tab 0 as getItem for a position outside TABS.
		Pair tabConfig = i >= 0 && i < list.size() ? list.get(i) : list.get(0);
		return this.context.getString(((Number) tabConfig.getSecond()).intValue());
	}
}
