/*
 * Reacts to every nl2 callback by sending empty message 22 to a handler held by the list. The
 * source and the data are ignored.
 */
package com.ixvonix.lib;

public final class HandlerMessageListener implements nl2.c {
    public final ul2 sourceList;

    public HandlerMessageListener(ul2 list) {
        this.sourceList = list;
    }

    @Override
    public final void a(nl2 source, sr4 data) {
        ((v21) this.sourceList.e).i.sendEmptyMessage(22);
    }
}
