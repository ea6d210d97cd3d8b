// Stand-in for an ad SDK's bundled media-loading internals (held in the app package; not served):
// only the members DeferredAction reads; nothing loads.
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
