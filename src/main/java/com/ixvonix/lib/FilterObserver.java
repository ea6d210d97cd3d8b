/*
 * Receives the filtered similar-resource result on behalf of a ListChunker and writes it into that
 * chunker's liveData. A success becomes a SUCCESS Resource holding the list. An error is logged
 * and becomes an ERROR Resource with no data, carrying the exception message.
 */
package com.ixvonix.lib;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.norsalix.art.model.SimilarResource;

import kotlin.jvm.internal.Intrinsics;

public final class FilterObserver implements SingleObserver {
   public final ListChunker owner;

   public FilterObserver(ListChunker owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(Throwable e) {
      AppLogger.error("s84", "filterSimilar onError", e);
      this.owner.liveData.setValue(new Resource<>(LoadStatus.ERROR, null, e.getMessage()));
   }

   @Override
   public final void onSubscribe(Disposable d) {
      Intrinsics.checkNotNullParameter(d, "d");
   }

   @Override
   public final void onSuccess(Object result) {
      SimilarResource list = (SimilarResource) result;
      Intrinsics.checkNotNullParameter(list, "list");
      this.owner.liveData.setValue(new Resource<>(LoadStatus.SUCCESS, list, null));
   }
}
