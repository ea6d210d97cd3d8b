// Stand-in for ExoPlayer's MediaSourceList.ForwardingEventListener and the listener it forwards to
// (exoplayer-core, served but not in the build), renamed into this package by
// the app's build, as HeaderMap2 (their LoadEventInfo) is: only the members DeferredAction reads; nothing loads.
package com.ixvonix.lib;

public class LoadEventRelay {
    public Listener listener;

    public interface Listener {
        void dispatchLoadEvent(int index, ResponseBuilder.ResponseBuilderListener listener, Object headers, TaskRequest request);
    }

    public static class Forwarder {
        public LoadEventRelay outer;
    }
}
