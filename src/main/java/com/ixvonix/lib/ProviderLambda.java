/*
 * Zero-argument function that invokes holder.d on each call, passes that result to refiner.e and
 * returns its output.
 */
package com.ixvonix.lib;

public final class ProviderLambda extends v72 implements ad1 {
   public final o72 refiner;
   public final t92 holder;

   public ProviderLambda(o72 refiner, t92 holder) {
      super(0);
      this.refiner = refiner;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      return refiner.e(this.holder.d.invoke());
   }
}
