/*
 * Retrofit callback for the similar-resource request issued by ListChunker's RefreshJob. A
 * transport failure, a null body and a body with null data each post an ERROR Resource to the
 * owner's liveData. A usable SimilarResource goes to CallbackDispatcher2, which runs as an Rx
 * Single whose outcome reaches the shared FilterObserver.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.norsalix.art.model.SimilarResource;
import com.norsalix.art.request.ResultData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RefreshCallback implements Callback<ResultData<SimilarResource>> {
   public final ListChunker owner;
   public final FilterObserver observer;

   public RefreshCallback(ListChunker owner, FilterObserver observer) {
      this.owner = owner;
      this.observer = observer;
   }

   @Override
   public final void onFailure(Call<ResultData<SimilarResource>> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
      AppLogger.error("s84", "refreshSimilarList.onFailure", t);
      // The message may be null; because ERROR states carry no data, containsId returns false
      // afterwards.
      this.owner.liveData.setValue(new Resource<>(LoadStatus.ERROR, null, t.getMessage()));
   }

   @Override
   public final void onResponse(Call<ResultData<SimilarResource>> call, Response<ResultData<SimilarResource>> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      ResultData requestResult = response.body();

      // A null body is logged and reported to liveData as an error state.
      if (requestResult == null) {
         AppLogger.debug("s84", "Null request response");
         this.owner.liveData.setValue(new Resource<>(LoadStatus.ERROR, null, response.message()));
         return;
      }
      AppLogger.debug("s84", "requestResult.data=" + requestResult.data);
      SimilarResource resource = (SimilarResource) requestResult.data;
      if (resource == null) {
         // A body whose data is null is also treated as an error, with the HTTP response message
         // as its text.
         this.owner.liveData.setValue(new Resource<>(LoadStatus.ERROR, null, response.message()));
         return;
      }
      Log.d("s84", resource.toString());
      // Filter on the io scheduler and deliver the result on the main thread.
      CallbackDispatcher2 filterSource = new CallbackDispatcher2(1, resource, this.owner);
      // The subscriber is the FilterObserver passed down from RefreshJob, so both a filtering
      // success and a filtering failure end up in the owner's liveData.
      Single.create(filterSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.observer);
   }
}
