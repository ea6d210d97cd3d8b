// Stand-in for ExoPlayer's MediaSourceList.ForwardingEventListener and the listener it forwards to
// (exoplayer-core), renamed into this package by the app's build as HeaderMap2 (their LoadEventInfo) is;
// the forwarding lambda reads private fields there: only the members DeferredAction reads; nothing loads.
package com.ixvonix.lib;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;

public class LoadEventRelay {
    public Listener listener;

    public interface Listener {
        void dispatchLoadEvent(int index, MediaSource.MediaPeriodId periodId, Object headers, MediaLoadData request);
    }

    public static class Forwarder {
        public LoadEventRelay outer;
    }
}
