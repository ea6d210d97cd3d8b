package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * The native ads loaded for a recommended list. The list places its ad slots only while this holds
 * at least one ad.
 */
public final class NativeAdCache {
    public final List<Object> ads = new ArrayList<>();
}
