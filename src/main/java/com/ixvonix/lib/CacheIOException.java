/*
 * Checked I/O exception that carries only an optional message, which is passed straight to
 * IOException.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class CacheIOException extends IOException {
    public CacheIOException(@Nullable String str) {
        super(str);
    }
}
