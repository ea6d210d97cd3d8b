/*
 * Immutable AutoValue type that bundles an Android context, a non-null app id, and a primary and a
 * fallback scope holder.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AppContextInfo {
    public abstract Context context();

    @NonNull
    public abstract String appId();

    public abstract ScopeHolder primaryConfig();

    public abstract ScopeHolder fallbackConfig();
}
