/*
 * One callback class serves many listener interfaces. A kind tag and two captured objects are
 * fixed at construction, and each interface method casts those objects to the types that callback
 * expects, then hands them to a static handler or handles the event itself. Only accept, invoke
 * and subscribe read the kind. The other methods ignore it and always cast first and second the
 * same way. Whoever builds an instance must pair the kind with matching objects, or the callback
 * fails with ClassCastException when it fires.
 */
package com.ixvonix.lib;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.Unit;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.applovin.exoplayer2.a.b;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.norsalix.art.R;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.model.TagResource;
import com.norsalix.art.view.LoadingView;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity;
import net.pubnative.lite.sdk.utils.URLValidator;

public final class DispatchingCallback implements SingleOnSubscribe, com.applovin.exoplayer2.l.p.a, ListenerSet.Event, OnItemClickListener, CheckedFunction, NonNullConsumer, URLValidator.URLValidatorListener {
   /**
    * Picks the branch in accept (6 to 10, anything else), invoke (0, 1, anything else) and
    * subscribe (0, anything else).
    */
   public final int kind;
   /**
    * Its type depends on the interface method called and the kind.
    */
   public final Object first;
   public final Object second;

   public DispatchingCallback(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public void accept(Object result) {
      // Kinds 6 to 10 each pick a builder type, and every other kind, including 0 to 5, falls to
      // the wrapper branch.
      switch(this.kind) {
      case 6:
         Creative.Builder creativeBuilder = (Creative.Builder)this.first;
         List creativeErrors = (List)this.second;
         // Each branch passes its builder, error list and parse result to the matching parser's
         // static method, then returns.
         CreativeParser.b(creativeBuilder, creativeErrors, (ParseResult)result);
         return;
      case 7:
         Icon.Builder iconBuilder = (Icon.Builder)this.first;
         List iconErrors = (List)this.second;
         IconParser.g(iconBuilder, iconErrors, (ParseResult)result);
         return;
      case 8:
         InLine.Builder inLineBuilder = (InLine.Builder)this.first;
         List inLineErrors = (List)this.second;
         InLineParser.f(inLineBuilder, inLineErrors, (ParseResult)result);
         return;
      case 9:
         Linear.Builder linearBuilder = (Linear.Builder)this.first;
         List linearErrors = (List)this.second;
         LinearParser.b(linearBuilder, linearErrors, (ParseResult)result);
         return;
      case 10:
         VideoClicks.Builder videoClicksBuilder = (VideoClicks.Builder)this.first;
         List videoClicksErrors = (List)this.second;
         VideoClicksParser.c(videoClicksBuilder, videoClicksErrors, (ParseResult)result);
         return;
      default:
         Wrapper.Builder wrapperBuilder = (Wrapper.Builder)this.first;
         List wrapperErrors = (List)this.second;
         WrapperParser.c(wrapperBuilder, wrapperErrors, (ParseResult)result);
      }
   }

   @Override
   public Object apply(Object input) {
      // Passes both stored functions and the input to CheckedFunctionUtils; kind is not used.
      return CheckedFunctionUtils.a((CheckedFunction)this.first, (CheckedFunction)this.second, input);
   }

   @Override
   public void invoke(Object listener) {
      int kind = this.kind;
      // Kind 0 passes the event time and counters with the listener to a static handler. Kind 1
      // does only the null check, and any other kind reports the error held in second.
      if (kind != 0) {
         if (kind != 1) {
            PlaybackException error = (PlaybackException)this.second;
            ((Player.Listener)listener).onPlayerError(error);
         } else {
            // the listener's callback does nothing here; only the null check on it remains
            ((Player.Listener)listener).getClass();
         }
      } else {
         b.a eventTime = (b.a)this.first;
         com.applovin.exoplayer2.c.e counters = (com.applovin.exoplayer2.c.e)this.second;
         com.applovin.exoplayer2.a.a.H(eventTime, counters, (b)listener);
      }
   }

   @Override
   public void isValidURL(boolean isValid) {
      // Forwards the check result along with the stored activity and URL string.
      HyBidRewardedActivity.a((HyBidRewardedActivity)this.first, (String)this.second, isValid);
   }

   public void onConsumeFinished(BillingResult billingResult, String purchaseToken) {
      BillingDataSource repository = (BillingDataSource)this.first;
      Purchase3 purchase = (Purchase3)this.second;
      // Response code 0 is the billing OK code: only then does the listener get consumePurchase,
      // and every other code takes the failure path.
      if (billingResult.getResponseCode() == 0) {
         repository.listener.consumePurchase(purchase);
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Consume purchases async fail: ");
         message.append(billingResult.getDebugMessage());
         Log.w("BillingRepository", message.toString());
         IabListener listener = repository.listener;
         // The listener gets its own ArrayList copy of the purchase's SKUs.
         ArrayList<String> skus = new ArrayList<>(purchase.getSkus());
         String debugMessage = billingResult.getDebugMessage();
         listener.onConsumeFailed(debugMessage, skus);
      }
   }

   @Override
   public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
      ExhibitionItemAdapter adapter = (ExhibitionItemAdapter)this.first;
      DiscoverFragment fragment = (DiscoverFragment)this.second;
      // An empty list returns early, which also avoids a modulo by zero. Example: with 4 items,
      // position 9 gives index 1. A negative remainder makes getOrNull return null, so nothing
      // happens.
      if (adapter.getData().size() >= 1) {
         List items = adapter.getData();
         // the exhibition loops, so the position wraps around the item count
         ItemExhibitionInfo info = (ItemExhibitionInfo)CollectionsKt.getOrNull(items, position % items.size());
         if (info != null) {
            PaintingTaskBrief taskInfo = info.getTaskInfo();
            if (taskInfo != null) {
               // Opens the task with source "exhibition" and a callback that does nothing, then
               // reports the click with the task id as cardName.
               fragment.openTask(taskInfo, "exhibition", null, () -> Unit.INSTANCE);
               Bundle bundle = new Bundle();
               bundle.putString("cardName", taskInfo.getId());
               Analytics.Tracker.reportEvent(bundle, "Discover_Page_Exhibition_Image_onClick");
            }
         }
      }
   }

   @Override
   public void subscribe(SingleEmitter emitter) {
      int kind = this.kind;
      // Kind 0 looks up a single task brief, and any nonzero kind rebuilds the search result's
      // recommendation list.
      if (kind != 0) {
         SearchResultViewModel viewModel = (SearchResultViewModel)this.first;
         SearchResult searchResult = (SearchResult)this.second;
         // This snapshot is applied to the search list now and to the rebuilt recommendation list
         // at the end.
         List executeStates = PaintingTaskHelper.getAllExecuteStates();
         SearchResultViewModel.applyExecuteStates(executeStates, searchResult.getSearchList().iterator());
         ArrayList<PaintingTaskBrief> recommended = new ArrayList<>();
         List allStates = PaintingTaskHelper.getAllExecuteStates();
         ArrayList<ExecuteState> startedStates = new ArrayList<>();
         for (Object item : allStates) {
            ExecuteState state = (ExecuteState)item;
            // Only "Done" and "Processing" count as started; tasks with any other status stay
            // eligible.
            if (Intrinsics.areEqual(state.status, "Done") || Intrinsics.areEqual(state.status, "Processing")) {
               startedStates.add(state);
            }
         }
         // collectionSizeOrDefault only sets the starting capacity.
         ArrayList startedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(startedStates, 10));
         for (ExecuteState state : startedStates) {
            startedIds.add(state.id);
         }
         // up to five tasks from each of the first five hit tags, skipping started or already picked ones
         Iterator iterator = SearchResultViewModel.takeAtMost(searchResult.getHitList(), 5).iterator();
         while (iterator.hasNext()) {
            Iterable data = ((TagResource)iterator.next()).getData();
            ArrayList<PaintingTaskBrief> candidates = new ArrayList<>();
            for (Object item : data) {
               PaintingTaskBrief brief = (PaintingTaskBrief)item;
               boolean keep;
               if (!startedIds.contains(brief.getId())) {
                  // Picked ids are rebuilt for each candidate from recommended, which grows only
                  // after a tag's loop ends. So a brief appearing twice in one tag's data passes
                  // both times.
                  ArrayList<String> pickedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recommended, 10));
                  for (PaintingTaskBrief picked : recommended) {
                     pickedIds.add(picked.getId());
                  }
                  keep = !pickedIds.contains(brief.getId());
               } else {
                  keep = false;
               }
               if (keep) {
                  candidates.add(brief);
               }
            }
            // Example: three hit tags with eight eligible briefs each add 5 + 5 + 5 = 15.
            recommended.addAll(SearchResultViewModel.takeAtMost(CollectionsKt.toList(candidates), 5));
         }
         // the rest of the fifty slots are filled from the recommendation list
         Iterable recList = searchResult.getRecList();
         ArrayList<PaintingTaskBrief> candidates = new ArrayList<>();
         for (Object item : recList) {
            PaintingTaskBrief brief = (PaintingTaskBrief)item;
            boolean keep;
            if (!startedIds.contains(brief.getId())) {
               ArrayList<String> pickedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recommended, 10));
               for (PaintingTaskBrief picked : recommended) {
                  pickedIds.add(picked.getId());
               }
               keep = !pickedIds.contains(brief.getId());
            } else {
               keep = false;
            }
            if (keep) {
               candidates.add(brief);
            }
         }
         // Example: with 15 already picked, at most 35 more are asked for from the recommendation
         // list.
         recommended.addAll(SearchResultViewModel.takeAtMost(candidates, 50 - recommended.size()));
         searchResult.setRecList(recommended);
         // The new list gets the same state snapshot taken before filtering.
         SearchResultViewModel.applyExecuteStates(executeStates, searchResult.getRecList().iterator());
         // Emits the same result object, now holding the updated search list and the new
         // recommendation list.
         emitter.onSuccess(searchResult);
      } else {
         String taskId = (String)this.first;
         UgcPreviewDialog dialog = (UgcPreviewDialog)this.second;
         // Checks the repository first and falls back to the helper; if both return null, the
         // single emits a "task is null" error.
         PaintingTaskBrief brief = PaintingTaskRepository.findBrief(taskId);
         if (brief == null) {
            brief = PaintingTaskHelper.getPaintingTaskBrief(taskId);
         }
         if (brief != null) {
            emitter.onSuccess(brief);
         } else {
            Throwable error = new Throwable("task is null");
            emitter.onError(error);
         }
      }
   }
}
