/*
 * Contract for objects that accept a non-null ViewStyle through setStyle.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public interface Stylable {
   void setStyle(@NonNull ViewStyle style);
}
