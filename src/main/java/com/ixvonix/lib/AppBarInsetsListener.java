/*
 * Keeps an AppBarLayout's field h in step with the window: the incoming insets are stored only
 * while the layout fits system windows, otherwise h becomes null, and only a change leads to a
 * draw decision and a new layout pass.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarInsetsListener implements OnApplyWindowInsetsListener {
    public final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        AppBarLayout appBarLayout = this.appBarLayout;
        WindowInsetsCompat windowInsetsCompat2 = null;
        appBarLayout.getClass();
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            windowInsetsCompat2 = windowInsetsCompat;
        }
        // ObjectsCompat.equals accepts null on either side, so identical insets, or null twice in
        // a row, skip the relayout.
        if (!ObjectsCompat.equals(appBarLayout.h, windowInsetsCompat2)) {
            appBarLayout.h = windowInsetsCompat2;
            // Drawing stays off unless q is non-null and the top inset is above zero; a top inset
            // of 0 keeps setWillNotDraw(true).
            appBarLayout.setWillNotDraw(!(appBarLayout.q != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The incoming insets are returned unchanged whether or not they were stored.
        return windowInsetsCompat;
    }
}
