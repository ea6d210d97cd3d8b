// Stand-in for Firebase Remote Config (not served): answers with the defaults the app sets, and
// with values a test sets through setTestValue; a fetch brings nothing new.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Map<String, Object> testValues = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Test hook: the value Remote Config answers for key, over the app's default (null removes it). */
    public static synchronized void setTestValue(String key, Object value) {
        if (value == null) {
            testValues.remove(key);
        } else {
            testValues.put(key, value);
        }
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        defaults.putAll(defaultsMap);
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    private synchronized String value(String key) {
        Object value = testValues.containsKey(key) ? testValues.get(key) : defaults.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }
}
