// Stand-in for ExoPlayer's MediaSourceEventListener and its EventDispatcher (window index, period id)
// (exoplayer-core), renamed into this package by the app's build as HeaderMap2 (their LoadEventInfo) is;
// the dispatch lambda reads private fields there: only the members DeferredAction reads; nothing loads.
package com.ixvonix.lib;

import com.google.android.exoplayer2.source.MediaLoadData;

public interface LoadListener {
    void onLoadEvent(int index, Object target, Object headers, MediaLoadData request);

    class Dispatcher {
        public int index;
        public Object target;
    }
}
