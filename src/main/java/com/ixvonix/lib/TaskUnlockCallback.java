/*
 * Drives the ad step of unlocking a painting task. When the ad loads, it is shown through the
 * fragment's ad loader with a new AdLoadListener for the same brief, which later grants the unlock
 * and opens the task. When loading fails, a short unlock-failure toast appears and the fragment's
 * loading view is hidden.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class TaskUnlockCallback extends AdManager.AdCallback2 {
    public final ConstellationsFragment fragment;
    public final FragmentActivity activity;
    public final PaintingTaskBrief brief;

    public TaskUnlockCallback(ConstellationsFragment fragment, FragmentActivity activity, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.activity = activity;
        this.brief = brief;
    }

    @Override
    public final void onAdFailed(String str) {
        ToastUtils.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
        View view = this.fragment.loadingView;
        if (view != null) {
            // 8 is View.GONE, so the hidden loading view also gives up its layout space.
            view.setVisibility(8);
        } else {
            // loadingView is set late; reaching here before it is assigned throws instead of
            // silently skipping.
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        ConstellationsFragment fragment = this.fragment;
        AdLoadListener adLoadListener = new AdLoadListener(fragment, this.brief);
        // A new listener per shown ad keeps its rewarded flag tied to this one ad.
        fragment.adLoader.show(this.activity, adLoadListener);
    }
}
