// Stand-in for Firebase Remote Config (not served): answers with the values a fetch brought from the
// project's published config, which the content server's replacement serves (route remoteconfig,
// when the system property contentServer.url names it), over the defaults the app sets; a test's
// values (setTestValue) come first.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Map<String, Object> testValues = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> fetched = new HashMap<>();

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

    /** Fetches the published config off the main thread and activates it; the result tells whether it brought values. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> done = new TaskCompletionSource<>();
        new Thread(() -> {
            // The host may name the server only after the app has started: wait 10 s at most, as for a network.
            String server = System.getProperty("contentServer.url");
            for (int tries = 0; server == null && tries < 100; tries++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    break;
                }
                server = System.getProperty("contentServer.url");
            }
            if (server == null) {
                done.setResult(false);
                return;
            }
            try (InputStream in = new URL(server + "remoteconfig").openStream()) {
                JSONObject values = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                synchronized (this) {
                    for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        fetched.put(key, values.get(key));
                    }
                }
                done.setResult(values.length() > 0);
            } catch (Exception e) {
                done.setException(e);
            }
        }).start();
        return done.getTask();
    }

    private synchronized String value(String key) {
        Object value = testValues.containsKey(key) ? testValues.get(key) : fetched.containsKey(key) ? fetched.get(key) : defaults.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }
}
