/*
 * Sets the accessibility hint on the picker's toggle. When picker.l is VISIBLE (0), the hint is
 * the toggle-to-year string; otherwise it is the toggle-to-day string. The hint is recomputed each
 * time node info is initialized, so it follows changes in l's visibility.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.R$string;
import com.google.android.material.datepicker.b;

public final class YearToggleAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final b picker;

    public YearToggleAccessibilityDelegate(b picker) {
        this.picker = picker;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setHintText(this.picker.l.getVisibility() == 0 ? this.picker.getString(R$string.mtrl_picker_toggle_to_year_selection) : this.picker.getString(R$string.mtrl_picker_toggle_to_day_selection));
    }
}
