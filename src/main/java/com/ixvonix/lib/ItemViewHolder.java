package com.ixvonix.lib;

import android.view.View;

/**
 * Binds nothing itself; it only passes itemView to ViewHolderBase.
 */
public final class ItemViewHolder extends ViewHolderBase {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
