package com.ixvonix.lib;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the bible event's sticky header (the header part of activity_bible_event). */
public final class ItemHeaderBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivSecondHeader;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvName;

    /** The last argument is the generated-code marker that callers pass; it carries nothing. */
    public ItemHeaderBinding(ConstraintLayout root, AppCompatImageView ivSecondHeader, AppCompatTextView tvDesc, AppCompatTextView tvName, int marker) {
        this.root = root;
        this.ivSecondHeader = ivSecondHeader;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }
}
