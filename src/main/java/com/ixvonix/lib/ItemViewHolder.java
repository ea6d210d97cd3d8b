package com.ixvonix.lib;

import android.view.View;

/**
 * Binds nothing itself; it only passes itemView to NewsViewHolder.
 */
public final class ItemViewHolder extends NewsViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
