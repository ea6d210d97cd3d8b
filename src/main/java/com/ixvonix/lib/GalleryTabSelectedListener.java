/*
 * Tab listener for the banner fragment's gallery tabs. On selection it switches the fragment's
 * library tab, records the selected task key and reports a Gallery_Category_show event whose from
 * value names the first set source flag. b calls scrollToTop and c does nothing.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.norsalix.art.tasklist.LibraryTaskData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryTabSelectedListener implements TabLayout.d {
    public final BannerFragment fragment;

    public GalleryTabSelectedListener(BannerFragment bannerFragment) {
        this.fragment = bannerFragment;
    }

    @Override // com.google.android.material.tabs.TabLayout.d
    public final void a(TabLayout.g tab) {
        // A fragment with no activity is not attached, so the selection is ignored and no event is
        // sent.
        if (this.fragment.getActivity() == null) {
            return;
        }
        TabLayout tabLayout = this.fragment.tabLayout;
        // An unset tabLayout throws through the Kotlin lateinit check instead of returning.
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        this.fragment.selectLibraryTab(selectedTabPosition, true);
        Bundle bundle = new Bundle();
        BannerFragment bannerFragment = this.fragment;
        List list = bannerFragment.libraryTasks;
        // The position is used only if it indexes libraryTasks, and a null list counts as size 0.
        // For example, position 2 with three tasks adds a category, while any position with no
        // list leaves category out.
        if (selectedTabPosition >= 0 && selectedTabPosition < (list != null ? list.size() : 0)) {
            ArrayList arrayList = bannerFragment.libraryTasks;
            // lastTaskId falls back to "" when the task or its key is null, whereas category below
            // may be stored as null.
            String iD = "";
            if (arrayList != null) {
                LibraryTaskData libraryTaskData = (LibraryTaskData) ListUtils.getOrNull(selectedTabPosition, arrayList);
                if (libraryTaskData != null) {
                    iD = libraryTaskData.resolveKey();
                    if (iD == null) {
                        iD = "";
                    }
                }
            }
            bannerFragment.lastTaskId = iD;
            ArrayList arrayList2 = bannerFragment.libraryTasks;
            String category = null;
            if (arrayList2 != null) {
                LibraryTaskData categoryData = (LibraryTaskData) ListUtils.getOrNull(selectedTabPosition, arrayList2);
                if (categoryData != null) {
                    category = categoryData.resolveKey();
                }
            }
            bundle.putString("category", category);
        }
        // The first set flag wins and is cleared. If both isCollectHintShown and isBannerLoaded
        // are set, this event gets honor and the next gets push; with none set it is open.
        if (BannerFragment.isCollectHintShown) {
            BannerFragment.isCollectHintShown = false;
            bundle.putString("from", "honor");
        } else if (BannerFragment.isBannerLoaded) {
            BannerFragment.isBannerLoaded = false;
            bundle.putString("from", "push");
        } else if (BannerFragment.isDiamondVisible) {
            BannerFragment.isDiamondVisible = false;
            bundle.putString("from", "mywork");
        } else {
            bundle.putString("from", "open");
        }
        Context context = Analytics.context;
        Analytics.Tracker.reportEvent(bundle, "Gallery_Category_show");
        this.fragment.updateTabStyles(false);
    }

    @Override // com.google.android.material.tabs.TabLayout.d
    public final void b() {
        this.fragment.scrollToTop();
    }

    @Override // com.google.android.material.tabs.TabLayout.d
    public final void c(TabLayout.g tab) {
    }
}
