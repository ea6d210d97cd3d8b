/*
 * Pairs a bottom sheet behavior with a flag that records whether it is expanded, for use as a
 * BottomSheetHelper callback.
 */
package com.ixvonix.lib;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetListener implements BottomSheetHelper.Callback {
    public final BottomSheetBehavior<?> behavior;
    public final boolean expanded;

    public BottomSheetListener(BottomSheetBehavior bottomSheetBehavior, boolean z) {
        this.behavior = bottomSheetBehavior;
        this.expanded = z;
    }
}
