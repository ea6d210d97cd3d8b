/*
 * Gives accessibility services a dismiss action for a b instance. The node is marked dismissable,
 * with ACTION_DISMISS added, only while the instance's f flag is set. Performing that action while
 * f is still set calls cancel() and reports the action as handled.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.bottomsheet.b;

public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final b bottomSheet;

    public BottomSheetAccessibilityDelegate(b dialog) {
        bottomSheet = dialog;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (bottomSheet.f) {
            // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS
            info.addAction(1048576);
            info.setDismissable(true);
            // The early return keeps the setDismissable(false) below from undoing the true just
            // set.
            return;
        }
        info.setDismissable(false);
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Any other action, or a dismiss while f is false, goes to the base delegate.
        if (action == 1048576) {
            b bVar = bottomSheet;
            if (bVar.f) {
                bVar.cancel();
                return true;
            }
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
