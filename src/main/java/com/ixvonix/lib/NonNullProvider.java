/*
 * Supplier of a ResponseValue whose result is annotated as never null.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public interface NonNullProvider {
    @NonNull
    ResponseValue get();
}
