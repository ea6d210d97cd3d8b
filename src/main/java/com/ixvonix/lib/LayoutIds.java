package com.ixvonix.lib;

import com.coloring.book.paint.by.number.sing2.R;

/** Layout ids of the screens that bind their views by hand. */
public final class LayoutIds {
    public static final int activity_bible_event = R.layout.activity_bible_event;
    public static final int activity_crash_list_layout = R.layout.activity_crash_list_layout;

    private LayoutIds() {
    }
}
