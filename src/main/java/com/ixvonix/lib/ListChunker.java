/*
 * Holds a LiveData of similar-resource results for one mode and refreshes it asynchronously.
 * refreshSimilarList posts LOADING, then launches RefreshJob on the IO dispatcher. RefreshJob
 * gathers up to 30 ids for the mode and enqueues a Retrofit request, and RefreshCallback handles
 * the reply. The filtered list finally reaches FilterObserver, which posts SUCCESS or ERROR back
 * into the same liveData, and containsId reads whatever data the latest value holds.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SimilarResource;
import com.norsalix.art.model.SimilarResourceQuery;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public final class ListChunker {
   public static final int DEFAULT_INDEX;
   /**
    * Fixed at construction and read by every RefreshJob, so one instance always queries the same
    * id source.
    */
   public final int mode;
   /**
    * Shared with FilterObserver and RefreshCallback, which write ERROR or SUCCESS into it; it
    * holds null only until the constructor's refresh posts LOADING.
    */
   public final MutableLiveData<Resource<SimilarResource>> liveData = new MutableLiveData<>();

   static {
      DEFAULT_INDEX = 0;
   }

   public ListChunker(int mode) {
      this.mode = mode;
      // Passing true forces a fetch, so every new instance starts loading at once; because this
      // calls setValue, construction has to happen on the main thread.
      this.refreshSimilarList(true);
   }

   public final boolean containsId(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      // An empty id is never matched, even if some brief has an empty id.
      if (id.length() == 0) {
         return false;
      } else {
         Resource<SimilarResource> value = this.liveData.getValue();
         Iterable list;
         // LOADING and ERROR values carry null data, so every lookup returns false until a SUCCESS
         // value arrives.
         if (value != null && value.data != null) {
            list = ((SimilarResource) value.data).getList();
         } else {
            return false;
         }

         if (list != null) {
            for (Object element : list) {
               // Ids are compared with null-safe equality, so a brief whose id is null never
               // matches the non-empty id.
               if (Intrinsics.areEqual(((PaintingTaskBrief) element).getId(), id)) {
                  return true;
               }
            }
         }
         return false;
      }
   }

   // Returns at most the first count elements; a negative count gives an empty list.
   public static List takeAtMost(List list, int count) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      if (count < 0) {
         count = 0;
      }
      int size = list.size();
      // Example: with size 5 and count 30 this returns subList(0, 5), and with size 40 it returns
      // the first 30. The result is a view backed by the passed list, not a copy.
      return list.subList(0, count > size ? size : count);
   }

   @UiThread
   public final void refreshSimilarList(boolean fetchWhenDataExists) {
      FilterObserver observer = new FilterObserver(this);
      // With false, the refresh is skipped when the current value already holds non-empty data. A
      // null value, null data or an empty resource still triggers a fetch.
      if (!fetchWhenDataExists) {
         Resource<SimilarResource> current = this.liveData.getValue();
         if (current != null) {
            SimilarResource it = (SimilarResource) current.data;
            if (it != null && !it.isEmpty()) {
               return;
            }
         }
      }

      // LOADING clears the data, so containsId returns false until the request completes.
      this.liveData.setValue(new Resource<>(LoadStatus.LOADING, null, null));
      // RefreshJob runs on the IO dispatcher in a scope built from a newly created job, while the
      // main-thread work ends here.
      CoroutineLauncher.launch(CoroutineScopeFactory.create(CoroutineLauncher.createJob()), CoroutineDispatchers.IO, new RefreshJob(observer, null), 2);
   }

   // Collects the ids for the current mode and requests resources similar to them.
   public class RefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
      private final FilterObserver observer;

      public RefreshJob(FilterObserver observer, Continuation<? super RefreshJob> completion) {
         super(2, (Continuation) completion);
         this.observer = observer;
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         return ((RefreshJob) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         kotlin.ResultKt.throwOnFailure(result);
         List source;
         // Mode 0 uses processing task ids, 1 uses done task ids and 2 uses collected ids. Any
         // other mode falls back to an empty list.
         switch (ListChunker.this.mode) {
         case 0: {
            ArrayList states = PaintingTaskHelper.getExecuteStatesByStatus(ExecuteStatus.Processing);
            // The list is presized from the states' size; collectionSizeOrDefault falls back to 10
            // only when its argument is not a Collection.
            ArrayList processingIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(states, 10));
            for (ExecuteState state : (ArrayList<ExecuteState>) states) {
               processingIds.add(state.id);
            }
            source = processingIds;
            break;
         }
         case 1: {
            ArrayList states = PaintingTaskHelper.getExecuteStatesByStatus(ExecuteStatus.Done);
            ArrayList doneIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(states, 10));
            for (ExecuteState state : (ArrayList<ExecuteState>) states) {
               doneIds.add(state.id);
            }
            source = doneIds;
            break;
         }
         case 2:
            source = PaintingTaskHelper.getCollectedIds(1);
            break;
         default:
            source = kotlin.collections.CollectionsKt.emptyList();
         }

         // At most 30 ids go into the query. With 45 processing tasks, only the first 30 in
         // returned order are sent.
         List ids = takeAtMost(source, 30);
         // The flag is inverted: 1 when getRemoveAd() is false, 0 when it is true.
         int notRemoveAd = BillingManager.getRemoveAd() ? 0 : 1;
         SimilarResourceQuery query = new SimilarResourceQuery(ids, notRemoveAd);
         Call<ResultData<SimilarResource>> call = RequestManager.INSTANCE.getCommonApi().getSimilarResources(query);
         // enqueue is asynchronous, so the job ends once the request is queued; the reply is
         // handled by RefreshCallback.
         call.enqueue(new RefreshCallback(ListChunker.this, this.observer));
         return Unit.INSTANCE;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         // Each create builds a new RefreshJob that shares the same observer, so repeated
         // invocations start from fresh coroutine state.
         return (Continuation<Unit>) (Continuation) new RefreshJob(this.observer, (Continuation) completion);
      }
   }
}
