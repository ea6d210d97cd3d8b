/*
 * Declares a single non-null text label that implementers must supply.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public interface Describable {
    @NonNull
    String getLabel();
}
