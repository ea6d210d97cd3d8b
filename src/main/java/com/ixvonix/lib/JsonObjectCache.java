/*
 * Holds one process-wide, thread-safe map from string keys to JSON objects.
 */
package com.ixvonix.lib;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class JsonObjectCache {
    public static final ConcurrentHashMap<String, JSONObject> cache = new ConcurrentHashMap<>();
}
