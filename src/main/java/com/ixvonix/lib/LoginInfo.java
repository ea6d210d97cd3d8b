/*
 * AutoValue generates the concrete value class; both the provider type and the user may be null.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LoginInfo {

    public enum ProviderType {
        UNKNOWN,
        ANDROID_FIREBASE
    }

    @Nullable
    public abstract ProviderType getProviderType();

    @Nullable
    public abstract User getUser();
}
