// Stand-in for ExoPlayer's MediaSourceEventListener and its EventDispatcher (window index, period id)
// (exoplayer-core, served but not in the build), renamed into this package by
// the app's build, as HeaderMap2 (their LoadEventInfo) is: only the members DeferredAction reads; nothing loads.
package com.ixvonix.lib;

public interface LoadListener {
    void onLoadEvent(int index, Object target, Object headers, TaskRequest request);

    class Dispatcher {
        public int index;
        public Object target;
    }
}
