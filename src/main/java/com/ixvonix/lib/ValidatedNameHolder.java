/*
 * Passes mapping to the base class and rejects a null or empty demo, which is not kept.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

public class ValidatedNameHolder extends h91 {

    public ValidatedNameHolder(@NonNull String demo, @NonNull String mapping) {
        super(mapping);
        Preconditions.checkNotEmpty(demo);
    }

}
