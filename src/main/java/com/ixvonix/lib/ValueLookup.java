/*
 * Declares a lookup from a string key to a StoredValue, which may be null.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

public interface ValueLookup {
    @Nullable
    StoredValue get(String str);
}
