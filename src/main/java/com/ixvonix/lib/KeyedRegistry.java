/*
 * Abstract base that holds a public LinkedHashMap of entries, which keeps its keys in insertion
 * order and starts empty.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class KeyedRegistry {
    public final LinkedHashMap entries;

    public KeyedRegistry() {
        Thread.currentThread().getId();
        new ArrayList();
        new ArrayList();
        entries = new LinkedHashMap();
    }
}
