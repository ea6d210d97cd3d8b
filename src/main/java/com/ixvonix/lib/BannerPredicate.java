/*
 * Singleton predicate over BannerInfo values. It casts and null-checks the argument, then returns
 * true only when the banner's type field equals -1.
 */
package com.ixvonix.lib;

import com.norsalix.art.common.domain.entities.BannerInfo;
import kotlin.jvm.internal.Intrinsics;

public final class BannerPredicate extends v72 implements cd1 {
   public static final BannerPredicate INSTANCE = new BannerPredicate();

   @Override
   public final Object invoke(Object value) {
      BannerInfo info = (BannerInfo) value;
      Intrinsics.checkNotNullParameter(info, "bannerInfo");
      return info.type == -1;
   }

   public BannerPredicate() {
      super(1);
   }
}
