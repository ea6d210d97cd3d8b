package com.ixvonix.lib;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_bible_event. */
public final class ActivityBibleEventBinding {
    public final FrameLayout root;
    public final AppCompatImageView ivClose;
    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ItemHeaderBinding stickySecondHeader;

    /** The last argument is the generated-code marker that callers pass; it carries nothing. */
    public ActivityBibleEventBinding(FrameLayout root, AppCompatImageView ivClose, FrameLayout rootLayout, RecyclerView recyclerView, ItemHeaderBinding stickySecondHeader, int marker) {
        this.root = root;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.stickySecondHeader = stickySecondHeader;
    }
}
