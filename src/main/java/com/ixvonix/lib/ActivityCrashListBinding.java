package com.ixvonix.lib;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_crash_list_layout. */
public final class ActivityCrashListBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView backButton;
    public final RecyclerView contentList;

    /** The last argument is the generated-code marker that callers pass; it carries nothing. */
    public ActivityCrashListBinding(ConstraintLayout root, AppCompatImageView backButton, RecyclerView contentList, int marker) {
        this.root = root;
        this.backButton = backButton;
        this.contentList = contentList;
    }
}
