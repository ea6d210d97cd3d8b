/*
 * Runnable that hides a view with GONE and then turns off the discover fragment's flipping state.
 */
package com.ixvonix.lib;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final DiscoverFragment fragment;
    public final View view;

    public HideViewRunnable(View view2, DiscoverFragment discoverFragment) {
        this.view = view2;
        this.fragment = discoverFragment;
    }

    @Override
    public final void run() {
        // 8 is View.GONE: the view is hidden and takes up no layout space.
        this.view.setVisibility(8);
        this.fragment.setFlipping(false);
    }
}
