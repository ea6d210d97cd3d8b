/*
 * Header collection backed by a map from each name to its list of values. Storage and lookup come
 * from StringValuesMap, and toString prints the entries after a "Headers " prefix.
 */
package com.ixvonix.lib;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderMap extends StringValuesMap implements Headers {
    @Override
    public final String toString() {
        return Intrinsics.stringPlus("Headers ", entries());
    }

    public HeaderMap(Map<String, ? extends List<String>> map) {
        super(map);
        Intrinsics.checkNotNullParameter(map, "values");
    }
}
