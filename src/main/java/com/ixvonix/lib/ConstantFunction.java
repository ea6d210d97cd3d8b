/*
 * One-argument function that always returns the ContentSource given at construction; its argument
 * must be a non-null ContentKey or invoke throws.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantFunction extends BaseLambda implements UnaryFunction {
   public final ContentSource source;

   public ConstantFunction(final ContentSource source) {
      super(1);
      this.source = source;
   }

   @Override
   public final Object invoke(Object value) {
      Intrinsics.checkNotNullParameter((ContentKey)value, "it");
      return this.source;
   }
}
