/*
 * Supplies a configuration result on demand and must never return null.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public interface ConfigSource {

    @NonNull
    ConfigResult getConfig();
}
