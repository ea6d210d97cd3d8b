/*
 * Settings lookup: an enabled check that accepts a null argument, raw value lookup by key, and
 * validation of a key against a map.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.HashMap;

public interface SettingsStore {
    boolean isEnabled(@Nullable String string);

    String getRawValue(String key);

    boolean validate(String key, HashMap map);
}
