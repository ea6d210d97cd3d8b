/*
 * Holds a map from header names to lists of values, plus one static AtomicLong counter that all
 * instances share.
 */
package com.ixvonix.lib;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class HeaderMap2 {
    public static final AtomicLong counter = new AtomicLong();
    public final Map<String, List<String>> headers;

    public HeaderMap2(long clock, DataSpec req, long attempts) {
        // Delegates with Collections.emptyMap(), which is immutable, so headers made by this
        // constructor cannot be changed.
        this(Collections.emptyMap());
    }

    public HeaderMap2(Map map) {
        // Stores the given map reference itself, without copying it.
        this.headers = map;
    }
}
