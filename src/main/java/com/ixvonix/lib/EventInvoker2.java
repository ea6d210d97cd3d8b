/*
 * Delivers one stored player event to a listener. An eventType of 0 reports a timeline change
 * using the snapshot's timeline; any other value reports a media item transition with the stored
 * entry. The reason is passed through in both cases.
 */
package com.ixvonix.lib;

public final class EventInvoker2 implements ConsumerHolder.ConsumerAction {
    public final int eventType;
    public final Object source;
    public final int reason;

    public EventInvoker2(Object value, int reason, int eventType) {
        this.eventType = eventType;
        this.source = value;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.eventType;
        if (i == 0) {
            ((MediaPlayerApi.Listener) obj).onTimelineChanged(((PlaybackSnapshot) this.source).timeline, this.reason);
        } else if (i != 1) {
            ((MediaPlayerApi.Listener) obj).onMediaItemTransition((MediaEntry) this.source, this.reason);
        } else {
            ((MediaPlayerApi.Listener) obj).onMediaItemTransition((MediaEntry) this.source, this.reason);
        }
    }
}
