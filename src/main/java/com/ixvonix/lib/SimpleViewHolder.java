package com.ixvonix.lib;

import android.view.View;

/**
 * Only holds the given view; all behaviour comes from the base holder.
 */
public final class SimpleViewHolder extends kn {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
