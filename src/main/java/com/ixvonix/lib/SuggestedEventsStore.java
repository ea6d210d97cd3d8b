/*
 * Keeps a string-to-string history in memory, mirrored as one JSON string in a SharedPreferences
 * file from the Facebook SDK's context. It also hashes a view's text together with the class names
 * of the view and its ancestors. History is loaded lazily once, and each add writes the whole map
 * back. Each method first asks CrashShield whether this class is marked as crashing and sends any
 * throwable to it, returning quietly or null instead of throwing.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SuggestedEventsStore {
    /**
     * Set only by loadHistory; addHistoryEvent loads first so this is assigned before it is used.
     */
    public static SharedPreferences prefs;
    public static final HashMap history = new HashMap();
    /**
     * Becomes true only after a successful load; later loadHistory calls then return at once.
     */
    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public static final void addHistoryEvent(String key, String value) {
        if (CrashShield.isObjectCrashing(SuggestedEventsStore.class)) {
            return;
        }
        try {
            // Loading before the first write keeps the stored entries, which the write-back would
            // otherwise replace with just this one.
            if (!loaded.get()) {
                loadHistory();
            }
            HashMap hashMap = history;
            hashMap.put(key, value);
            // Serializes the entire map on every add; apply writes to disk asynchronously.
            prefs.edit().putString("SUGGESTED_EVENTS_HISTORY", JsonMapUtils.mapToJson(hashMap)).apply();
        } catch (Throwable th) {
            CrashShield.handleThrowable(SuggestedEventsStore.class, th);
        }
    }

    @Nullable
    public static final String buildViewPath(View view, @Nullable String str) {
        if (CrashShield.isObjectCrashing(SuggestedEventsStore.class)) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("text", str);
                JSONArray jSONArray = new JSONArray();
                // Walks upward through getParentView until it returns null, so the array lists the
                // view's own class first, then each ancestor's.
                for (; view != null; view = ViewTreeUtils.getParentView(view)) {
                    jSONArray.put(view.getClass().getSimpleName());
                }
                jSONObject.put("classname", jSONArray);
            } catch (JSONException ignored) {
                // Whatever was added before the failure is still hashed.
            }
            return JsonMapUtils.hash(jSONObject.toString());
        } catch (Throwable th) {
            CrashShield.handleThrowable(SuggestedEventsStore.class, th);
            return null;
        }
    }

    public static final void loadHistory() {
        if (CrashShield.isObjectCrashing(SuggestedEventsStore.class)) {
            return;
        }
        try {
            AtomicBoolean atomicBoolean = loaded;
            if (atomicBoolean.get()) {
                return;
            }
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.internal.SUGGESTED_EVENTS_HISTORY", 0);
            prefs = sharedPreferences;
            // Defaults to an empty string when nothing has been stored yet.
            history.putAll(JsonMapUtils.jsonToMap(sharedPreferences.getString("SUGGESTED_EVENTS_HISTORY", "")));
            // Set only after the read succeeds, so a failure leaves it false and the next call
            // tries again.
            atomicBoolean.set(true);
        } catch (Throwable th) {
            CrashShield.handleThrowable(SuggestedEventsStore.class, th);
        }
    }
}
