package com.ixvonix.lib;

import com.coloring.book.paint.by.number.sing2.R;

/** View ids of the screens that bind their views by hand. */
public final class ViewIds {
    public static final int iv_back = R.id.iv_back;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_second_header = R.id.iv_second_header;
    public static final int recycler_view = R.id.recycler_view;
    public static final int rv_content = R.id.rv_content;
    public static final int sticky_second_header = R.id.sticky_second_header;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_title = R.id.tv_title;

    private ViewIds() {
    }
}
