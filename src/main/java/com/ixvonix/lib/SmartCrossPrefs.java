/*
 * Wraps the SharedPreferences named SmartCross. The file is loaded lazily on first use, and its
 * change events are relayed to PrefsStore.notifyChanged. A static helper removes a key from both
 * that file and the default preferences.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public final class SmartCrossPrefs implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SharedPreferences preferences = null;

    /**
     * The named file is edited only when it holds the key, while the default file gets a remove
     * whenever it is non-null. In both cases notifyChanged is called before the editor is even
     * handed to a background task.
     */
    public static void removeKey(String str) {
        SharedPreferences named = PrefsStore.getNamedPreferences("SmartCross");
        if (named != null && named.contains(str)) {
            SharedPreferences.Editor edit = named.edit();
            edit.remove(str);
            PrefsStore.notifyChanged(named, str);
            BackgroundTasks.execute(new EditorApplyTask(edit));
        }
        SharedPreferences defaults = PrefsStore.getDefaultPreferences();
        if (defaults != null) {
            SharedPreferences.Editor edit2 = defaults.edit();
            edit2.remove(str);
            PrefsStore.notifyChanged(defaults, str);
            BackgroundTasks.execute(new EditorApplyTask(edit2));
        }
    }

    @Nullable
    public final synchronized SharedPreferences getPreferences() {
        if (this.preferences == null) {
            SharedPreferences named = PrefsStore.getNamedPreferences("SmartCross");
            this.preferences = named;
            if (named != null) {
                named.registerOnSharedPreferenceChangeListener(this);
            }
        }
        return this.preferences;
    }

    public final long getLong(String str) {
        // Passes 0L and Long.class with the lazily loaded preferences, which can be null, and
        // unboxes whatever readValue returns.
        return ((Long) PrefsStore.readValue(str, 0L, Long.class, getPreferences())).longValue();
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        PrefsStore.notifyChanged(sharedPreferences, str);
    }
}
