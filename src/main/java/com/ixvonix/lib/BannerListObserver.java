/*
 * Turns each banner-list Resource delivered to this observer into the BannerFragment's pager
 * contents. On SUCCESS the banners are filtered and wrapped by type, passed to z40.L0 when two or
 * more remain, copied into bannerDefaultItems, handed to an idle handler and set on
 * bannerPagerAdapter. After that the saved page is restored, the timer is updated and swiping is
 * enabled only for multiple items. An empty or missing list, or an ERROR status, calls hideBanner,
 * while a null Resource or any other status changes nothing. In preview builds a matching type-5
 * banner also starts observation of the task store.
 */
package com.ixvonix.lib;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.norsalix.art.common.domain.entities.BannerInfo;
import com.norsalix.art.common.domain.entities.BannerInfoList;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerListObserver implements Observer {
    public final FragmentActivity activity;
    public final BannerFragment fragment;

    public BannerListObserver(FragmentActivity fragmentActivity, BannerFragment bannerFragment) {
        this.activity = fragmentActivity;
        this.fragment = bannerFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List<BannerInfo> list;
        FragmentActivity activity = this.activity;
        BannerFragment bannerFragment = this.fragment;
        String str = BannerFragment.TAG;
        // Both captured references are checked before use; if either is null, this throws at once.
        Intrinsics.checkNotNullParameter(activity, "$parentActivity");
        Intrinsics.checkNotNullParameter(bannerFragment, "this$0");
        Resource resource = (Resource) obj;
        // The log shows the banner count, or null when the Resource, its data or its banner list
        // is null, so building the message never dereferences a null.
        AppLog.debug(BannerFragment.TAG, "onChange, status: " + (resource != null ? resource.status : null) + ", message: " + (resource != null ? resource.message : null) + ", data: " + ((resource == null || ((BannerInfoList) resource.data) == null || ((BannerInfoList) resource.data).banners == null) ? null : Integer.valueOf(((BannerInfoList) resource.data).banners.size())));
        LoadStatus loadStatus = resource != null ? resource.status : null;
        BannerItem bannerItem = null;
        // A null Resource gives a null status, and the method returns without touching the
        // fragment.
        if (loadStatus != null) {
            if (loadStatus == LoadStatus.SUCCESS) {
                BannerInfoList bannerInfoList = (BannerInfoList) resource.data;
                if (bannerInfoList != null) {
                    list = bannerInfoList.banners;
                } else {
                    list = null;
                }
                ArrayList arrayList = null;
                // A null banner list leaves arrayList null, which the empty check below treats
                // like an empty result.
                if (list != null) {
                    arrayList = new ArrayList();
                    for (BannerInfo bannerInfo : list) {
                        // Types 10, 11 and Integer.MAX_VALUE bypass the switch and, like -1, 2 to
                        // 5 and 13 to 16, become a plain BannerItem; types 6 to 9 and 12, for
                        // example, reach default and are dropped.
                        int i = bannerInfo.type;
                        // Types 0 and 1 are handled specially; unlisted types are skipped.
                        if (i != 10 && i != 11 && i != Integer.MAX_VALUE) {
                            switch (i) {
                                case -1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    break;
                                case 0: {
                                    BannerLinkItem bannerLinkItem = new BannerLinkItem(bannerInfo);
                                    // Besides wrapping the banner, the link item copies its target
                                    // before being added.
                                    bannerLinkItem.target = bannerInfo.target;
                                    arrayList.add(bannerLinkItem);
                                    continue;
                                }
                                case 1: {
                                    FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.instance;
                                    // Type 1 banners are kept only while remote config reports
                                    // banners as enabled; otherwise they are dropped like unlisted
                                    // types.
                                    if (FirebaseRemoteConfigManager.getInstance().isBannerEnabled()) {
                                        arrayList.add(new BannerItem(bannerInfo));
                                    }
                                    continue;
                                }
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                    break;
                                default:
                                    continue;
                            }
                        }
                        arrayList.add(new BannerItem(bannerInfo));
                    }
                    // With zero or one item the list stays as built; only two or more items are
                    // passed to z40.L0 with a BannerItemComparator.
                    if (arrayList.size() > 1) {
                        z40.L0(arrayList, new BannerItemComparator<>());
                    }
                }
                // Null here means the data or its banner list was null; empty means every banner
                // was filtered out, as with a list holding only type 7.
                if (arrayList == null || arrayList.isEmpty()) {
                    bannerFragment.hideBanner();
                } else {
                    // Clearing before addAll replaces the old items instead of appending, so
                    // repeated successes don't accumulate entries.
                    bannerFragment.bannerDefaultItems.clear();
                    bannerFragment.bannerDefaultItems.addAll(arrayList);
                    if (FeatureFlags2.isBannerAds()) {
                        ArrayList libraryTasks = bannerFragment.libraryTasks;
                        if (libraryTasks != null) {
                            // The task for selectedTabIndex is fetched through d50.c1; when
                            // libraryTasks is null or d50.c1 returns null, resolveKey is skipped.
                            LibraryTaskData libraryTaskData = (LibraryTaskData) d50.c1(BannerFragment.selectedTabIndex, libraryTasks);
                            if (libraryTaskData != null) {
                                libraryTaskData.resolveKey();
                            }
                        }
                    }
                    // The handler runs once the current thread's message queue goes idle, and it
                    // gets the same list that is set on the adapter below.
                    Looper.myQueue().addIdleHandler(new BannerIdleHandler(arrayList, bannerFragment));
                    BannerPagerAdapter bannerPagerAdapter = bannerFragment.bannerPagerAdapter;
                    // A null adapter ends in Intrinsics.throwUninitializedPropertyAccessException
                    // below. Items are set before the saved page is restored, so the page index
                    // applies to the new list.
                    if (bannerPagerAdapter != null) {
                        bannerPagerAdapter.setItems(arrayList);
                        bannerFragment.setBannerPage(BannerFragment.savedBannerPage, false);
                        bannerFragment.updateBannerTimer();
                        // The adapter field is read again after setBannerPage and
                        // updateBannerTimer. Its size, not arrayList's, decides swiping: one item
                        // turns user input off, two or more turn it on.
                        BannerPagerAdapter bannerPagerAdapter2 = bannerFragment.bannerPagerAdapter;
                        if (bannerPagerAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerPagerAdapter");
                            throw null;
                        }
                        int size = bannerPagerAdapter2.size();
                        if (bannerFragment.bannerPagerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerPagerAdapter");
                            throw null;
                        } else if (size <= 1) {
                            ViewPager2 viewPager2 = bannerFragment.bannerPager;
                            if (viewPager2 != null) {
                                viewPager2.setUserInputEnabled(false);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("bannerPager");
                                throw null;
                            }
                        } else {
                            // The indicator decoration is added only when ads are disabled; user
                            // input is enabled either way.
                            if (!FeatureFlags2.isAdsEnabled()) {
                                ViewPager2 viewPager22 = bannerFragment.bannerPager;
                                if (viewPager22 != null) {
                                    viewPager22.addItemDecoration(new CircleIndicatorDecoration(activity));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bannerPager");
                                    throw null;
                                }
                            }
                            ViewPager2 viewPager23 = bannerFragment.bannerPager;
                            if (viewPager23 != null) {
                                viewPager23.setUserInputEnabled(true);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("bannerPager");
                                throw null;
                            }
                        }
                        // Outside preview builds the method ends here, after the pager is
                        // configured.
                        if (FeatureFlags2.isPreviewBuild()) {
                            Iterator iterator = arrayList.iterator();
                            while (iterator.hasNext()) {
                                BannerItem bannerItem2 = (BannerItem) iterator.next();
                                BannerInfo bannerInfo2 = bannerItem2.bannerInfo;
                                // z holds only for a banner of type 5 whose target equals
                                // TaskDateViewModel.storageKey. The loop stops at the first such
                                // banner, and bannerItem stays null if none matches.
                                boolean z = true;
                                if (bannerInfo2.type != 5 || !Intrinsics.areEqual(bannerInfo2.target, TaskDateViewModel.storageKey)) {
                                    z = false;
                                }
                                if (z) {
                                    bannerItem = bannerItem2;
                                    break;
                                }
                            }
                            if (bannerItem != null) {
                                // The task store LiveData is observed with the fragment's view
                                // lifecycle owner, so observation ends when that view is
                                // destroyed; TaskDateHandler receives the fragment and the
                                // activity.
                                LiveData liveData = (MutableLiveData) ((TaskDateViewModel) bannerFragment.bannerViewModelOwner.getValue()).taskStore.getValue();
                                LifecycleOwner viewLifecycleOwner = bannerFragment.getViewLifecycleOwner();
                                liveData.observe(viewLifecycleOwner, new EventObserver(9, new TaskDateHandler(bannerFragment, activity)));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("bannerPagerAdapter");
                    throw null;
                }
            } else if (loadStatus == LoadStatus.ERROR) {
                // ERROR hides the banner just as an empty success does; statuses other than
                // SUCCESS and ERROR are ignored.
                bannerFragment.hideBanner();
            }
        }
    }
}
