package com.ixvonix.lib;

import android.util.Log;

import com.norsalix.art.model.SimilarResource;
import com.norsalix.art.request.ResultData;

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
      Intrinsics.f(call, "call");
      Intrinsics.f(t, "t");
      AppLogger.error("s84", "refreshSimilarList.onFailure", t);
      this.owner.liveData.setValue(new Resource<>(LoadStatus.ERROR, null, t.getMessage()));
   }

   @Override
   public final void onResponse(Call<ResultData<SimilarResource>> call, Response<ResultData<SimilarResource>> response) {
      Intrinsics.f(call, "call");
      Intrinsics.f(response, "response");
      ResultData requestResult = response.body();

      // A null body is only logged and liveData is left as it was, so a pending LOADING stays.
      if (requestResult == null) {
         AppLogger.debug("s84", "Null request response");
         return;
      }
      AppLogger.debug("s84", TextHelper.newBuilder("requestResult.data=").append(requestResult.payload).toString());
      SimilarResource resource = (SimilarResource) requestResult.payload;
      Log.d("s84", resource.toString());
      // Filter on the io scheduler and deliver the result on the main thread.
      CallbackDispatcher2 filterSource = new CallbackDispatcher2(1, resource, this.owner);
      fa4 filtered = new s94<>(filterSource).c(h04.c);
      li1 mainScheduler = q7.a();
      new y94<>(filtered, mainScheduler).a(this.observer);
   }
}
