/*
 * Encodes a non-null value into a context; writing may throw IOException.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface Encoder2<TValue, TContext> {
    void encode(@NonNull TValue value, @NonNull TContext context) throws IOException;
}
