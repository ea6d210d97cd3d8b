/*
 * Bundles many unrelated single-method callbacks into one object that carries two captured values,
 * first and second, which each callback method casts to the types it expects. Only run, invoke and
 * apply branch on kind; every other interface method has one fixed body and ignores kind. The
 * constructor fixes kind and both values, so an instance must be built with the kind and value
 * types that match the one interface it is handed to, or a cast throws ClassCastException when the
 * callback fires. Callbacks share state only through the captured objects, such as a fragment's
 * flip fields or a latch counted down per billing query.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.g.a_2;
import com.applovin.mediation.adapter.MaxAdapter;
import com.inmobi.adapters.applovin.ALInMobiCustomMediationAdapter;
import com.inmobi.sdk.SdkInitializationListener;
import com.norsalix.art.R;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.view.LoadingView;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/** Shared callback holder; {@code kind} selects which body runs where a callback has several cases. */
public final class CompositeCallback implements CallbackToFutureAdapter.Resolver, com.applovin.exoplayer2.l.p.a,
        SyncGuard.CriticalBlock, TaskViewModel.Function, ItemClickSupport.OnItemClickListener, SdkInitializationListener,
        DatePickedListener, ResultCallback, ResponseCallback, CheckedFunction, NonNullConsumer, CallbackTask {
    /**
     * Branch selector: run matches 0, 1 and default; invoke matches 1, 2, 3, 6 and default; apply
     * matches 5 and default.
     */
    public final int kind;
    /**
     * Captured values whose types depend on the callback method and, inside it, on kind; a
     * mismatch shows up only as a ClassCastException at the cast.
     */
    public final Object first;
    public final Object second;

    public CompositeCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Passes the suspend function in first, its argument in second and the completer to the
     * adapter helper, and returns what it returns, which CallbackToFutureAdapter uses as the
     * future's debug label.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        SuspendFunction suspendFunction = (SuspendFunction) this.first;
        return CoroutineAdapterKt.a(suspendFunction, this.second, completer);
    }

    /**
     * Forwards the initialization outcome to the mediation adapter's static handler, together with
     * the completion listener captured in second.
     */
    @Override
    public final void onInitializationComplete(Error error) {
        ALInMobiCustomMediationAdapter.a((ALInMobiCustomMediationAdapter) this.first, (MaxAdapter.OnCompletionListener) this.second, error);
    }

    /**
     * Does work for one of three cases and then signals completion; complete() comes last in each
     * case, so if a step throws, the callback is never completed.
     */
    @Override
    public void run(BannerSource.Callback callback) {
        switch (this.kind) {
            case 0:
                // Case 0 generates with the activity as its argument before completing.
                TempGenerator tmpGenerator = (TempGenerator) this.first;
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.second;
                List<AdLocation> list = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
                Intrinsics.checkNotNullParameter(tmpGenerator, "$tmpGenerator");
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                tmpGenerator.generate(taskFinishedWithRecommendListActivity);
                callback.complete();
                return;
            case 1:
                String str = (String) this.first;
                List list2 = (List) this.second;
                Intrinsics.checkNotNullParameter(str, "$moduleId");
                Intrinsics.checkNotNullParameter(list2, "$taskIdList");
                PaintingTaskHelper paintingTaskHelper = PaintingTaskHelper.INSTANCE;
                // Joins the whole task id list into one string with the helper's default
                // arguments, so a single row holds every task id of the module.
                ModuleThemeEntity moduleThemeEntity = new ModuleThemeEntity(str, ListUtils.joinToString(list2, null, null, null, null, 63));
                ModuleThemeDao moduleThemeDao = (ModuleThemeDao) AppDatabaseHolder.Companion.getInstance().moduleThemeDao();
                // Fails fast inside a suspending transaction, then runs the insert in its own
                // transaction: setTransactionSuccessful commits at endTransaction in finally,
                // while an exception skips it and endTransaction rolls back.
                moduleThemeDao.database.assertNotSuspendingTransaction();
                moduleThemeDao.database.beginTransaction();
                try {
                    moduleThemeDao.insertionAdapter.insertAndReturnId(moduleThemeEntity);
                    moduleThemeDao.database.setTransactionSuccessful();
                } finally {
                    moduleThemeDao.database.endTransaction();
                }
                callback.complete();
                return;
            // Default case stamps each brief of the full list with its stored status and update
            // time, then rebuilds the display list.
            default:
                PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) this.first;
                DailyTaskListResource dailyTaskListResource = (DailyTaskListResource) this.second;
                int i2 = DailyTaskListResource.defaultValue;
                Intrinsics.checkNotNullParameter(paintingTaskBriefList, "$list");
                Intrinsics.checkNotNullParameter(dailyTaskListResource, "this$0");
                PaintingTaskHelper paintingTaskHelper2 = PaintingTaskHelper.INSTANCE;
                // Loaded once, so the inner loop scans this in-memory list; with n briefs and m
                // states the matching costs up to n times m comparisons.
                List<ExecuteState> allExecuteStates = PaintingTaskHelper.getAllExecuteStates();
                ArrayList<PaintingTaskBrief> arrayList = new ArrayList<>();
                for (PaintingTaskBrief paintingTaskBrief : paintingTaskBriefList.getFullList()) {
                    // Fallbacks for a brief with no stored state: status None and update time 0.
                    ExecuteStatus executeStatus = ExecuteStatus.None;
                    long j = 0;
                    for (ExecuteState next : allExecuteStates) {
                        if (Intrinsics.areEqual(next.id, paintingTaskBrief.getId())) {
                            // The first state with an equal id wins; valueOf throws
                            // IllegalArgumentException if the stored status names no constant.
                            executeStatus = ExecuteStatus.valueOf(next.status);
                            j = next.updateTime;
                            break;
                        }
                    }
                    paintingTaskBrief.setExecuteStatus(executeStatus);
                    paintingTaskBrief.setLastUpdateTime(j);
                    // With useCache set, briefs already Done are left out; otherwise all are kept.
                    // Example: useCache true and statuses [Done, None] display only the second
                    // brief, yet both get their status and time set.
                    if (!dailyTaskListResource.useCache || executeStatus != ExecuteStatus.Done) {
                        arrayList.add(paintingTaskBrief);
                    }
                }
                // The display list is replaced by the filtered copy, while the full list still
                // holds every brief.
                paintingTaskBriefList.setDisplayList(arrayList);
                callback.complete();
                return;
        }
    }

    /**
     * Dispatches to the listener passed as obj: kinds 1 to 3 forward to the player analytics
     * helpers with the captured event time and payload, and kind 6 only casts and dereferences
     * obj, so a null or wrong-type listener throws and nothing is delivered.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                com.applovin.exoplayer2.a.a.L((b.a) this.first, (Exception) this.second, (b) obj);
                return;
            case 2:
                com.applovin.exoplayer2.a.a.d0((b.a) this.first, (a_2) this.second, (b) obj);
                return;
            case 3:
                com.applovin.exoplayer2.a.a.S((b.a) this.first, (com.applovin.exoplayer2.c.e) this.second, (b) obj);
                return;
            case 6:
                ((VideoListener) obj).getClass();
                return;
            // Every other kind, including 0, 4 and 5, reports the video size held in second.
            default:
                VideoSize videoSize = (VideoSize) this.second;
                ((VideoListener) obj).onVideoSizeChanged(videoSize);
                int width = videoSize.width;
                return;
        }
    }

    /**
     * Reports one error per map entry to the syncer's listener: the Integer value as the code and
     * the String key as the identifier, each with the same invalid-payload reason. An empty map
     * reports nothing, and the result is always null.
     */
    @Override
    public Object execute() {
        PurchaseSyncer purchaseSyncer = (PurchaseSyncer) this.first;
        Map map = (Map) this.second;
        purchaseSyncer.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            purchaseSyncer.listener.onError(((Integer) entry.getValue()).intValue(), ((LogEventDrop.Reason) null).INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    /**
     * Kind 5 reads the stored events of one transport context and their metadata from the SQLite
     * database passed as obj; any other kind hands both captured CheckedFunctions and the input to
     * the functional-utils helper.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 5:
                TaskViewModel taskViewModel = (TaskViewModel) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                Logger logger = TaskViewModel.logger;
                taskViewModel.getClass();
                ArrayList<StoredEvent> arrayList = new ArrayList<>();
                // With no context row no events are queried, so the list stays empty.
                Long findContextId = TaskViewModel.findContextId(sQLiteDatabase, transportContext);
                if (findContextId != null) {
                    TaskViewModel.consumeCursor(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{findContextId.toString()}, null, null, null, String.valueOf(taskViewModel.clock.now())), new EventRowConsumer(taskViewModel, arrayList, transportContext));
                }
                HashMap hashMap = new HashMap();
                // Builds the IN clause from the collected ids, with a comma after every id but the
                // last: ids 4, 7 and 9 give "event_id IN (4,7,9)".
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < arrayList.size(); i++) {
                    sb.append(arrayList.get(i).getId());
                    if (i < arrayList.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                // Metadata rows are gathered into hashMap, keyed by event id, each value being the
                // set of key/value rows read in the loop below.
                TaskViewModel.consumeCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new MetadataRowConsumer(hashMap, 3));
                // Rebuilds events in place through the ListIterator, so order is kept and events
                // with no metadata stay as they are.
                ListIterator<StoredEvent> listIterator = arrayList.listIterator();
                while (listIterator.hasNext()) {
                    StoredEvent next = listIterator.next();
                    long id = next.getId();
                    if (hashMap.containsKey(id)) {
                        EventPayload.Builder builder = next.getPayload().toBuilder();
                        for (TaskViewModel.MetadataRow metadataRow : (Set<TaskViewModel.MetadataRow>) hashMap.get(id)) {
                            builder.addMetadata(metadataRow.key, metadataRow.value);
                        }
                        // Replaces the event with a new record that keeps its id and context and
                        // carries the payload plus all its metadata.
                        listIterator.set(new StoredEventRecord(next.getId(), next.getTransportContext(), builder.build()));
                    }
                }
                return arrayList;
            default:
                return CheckedFunctionUtils.b((CheckedFunction) this.first, (CheckedFunction) this.second, obj);
        }
    }

    /**
     * Handles a tap on the card at position i: logs the card id, opens a card that is already
     * flipped, and otherwise starts a flip only if flips remain and none is running.
     */
    @Override
    public void onCardClick(QuickAdapter adapter, View view, int i) {
        FlipTaskAdapter flipTaskAdapter = (FlipTaskAdapter) this.first;
        ParentFragment parentFragment = (ParentFragment) this.second;
        Intrinsics.checkNotNullParameter(flipTaskAdapter, "$this_apply");
        Intrinsics.checkNotNullParameter(parentFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter's data must hold a PaintingTaskBrief at i, or the cast throws.
        PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) flipTaskAdapter.data.get(i);
        Context context = Analytics.context;
        Bundle bundle = new Bundle();
        bundle.putString("cardName", paintingTaskBrief.getId());
        Unit unit = Unit.INSTANCE;
        Analytics.Tracker.reportEvent(bundle, "Discover_Page_Flop_Image_onClick");
        // A flipped card opens directly in the flip open mode, using the fragment's loading view.
        if (paintingTaskBrief.getFlipped()) {
            parentFragment.openTask(paintingTaskBrief, "luckyFlop", (LoadingView) parentFragment._$_findCachedViewById(R.id.loading), FlipConstants.FLIP_OPEN_MODE);
        } else {
            int i2 = ParentFragment.POSITION_UNSET;
            Long value = parentFragment.getViewModel().flipTimes.getValue();
            // A missing flip count counts as zero, so the tap ends in the no-flips-left toast.
            if (value == null) {
                value = 0L;
            }
            if (value.longValue() <= 0) {
                int duration = ToastUtils.duration;
                ToastUtils.Companion.makeText(flipTaskAdapter.getContext(), com.coloring.book.paint.by.number.sing2.R.string.flip_times_over_tip, 0).show();
            } else if (!parentFragment.isFlipping) {
                parentFragment.isFlipping = true;
                parentFragment.pendingFlipTask = paintingTaskBrief;
                View findViewById = view.findViewById(com.coloring.book.paint.by.number.sing2.R.id.v_shadow);
                if (findViewById != null) {
                    // The shadow fades from 1.0 to 0.3 over 1000 ms; one repeat in mode 2
                    // (REVERSE) fades it back to 1.0, about 2000 ms in all.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
                    alphaAnimation.setRepeatCount(1);
                    alphaAnimation.setRepeatMode(2);
                    alphaAnimation.setDuration(1000L);
                    alphaAnimation.setAnimationListener(new TaskInfoAnimationListener(paintingTaskBrief, parentFragment, findViewById));
                    findViewById.startAnimation(alphaAnimation);
                    // 0 is View.VISIBLE, so the shadow shows while it animates.
                    findViewById.setVisibility(0);
                    Analytics.Tracker.reportSimpleEvent("Discover_Page_Flop_Card_onClick");
                }
            }
        }
    }

    /**
     * iArr holds the picked year at index 0 and a 1-based month at index 1; the month is stored
     * 0-based, so month 3 becomes displayMonth 2, which is March in Calendar terms.
     */
    @Override
    public void onDatePicked(int[] iArr) {
        CalendarBottomSheet calendarBottomSheet = (CalendarBottomSheet) this.first;
        View view = (View) this.second;
        boolean z = CalendarBottomSheet.isShown;
        Intrinsics.checkNotNullParameter(calendarBottomSheet, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        TextView textView = calendarBottomSheet.monthText;
        if (textView != null) {
            Calendar calendar = Calendar.getInstance();
            // Fields 5 and 2 are DAY_OF_MONTH and MONTH; the day is set to 1 first so that
            // changing the month cannot roll over, as a 31st moved into a 30-day month would.
            calendar.set(5, 1);
            calendar.set(2, iArr[1] - 1);
            // Style 1 is SHORT, so the label is the abbreviated month name in the default locale,
            // and a null name becomes an empty string.
            String displayName = calendar.getDisplayName(2, 1, Locale.getDefault());
            if (displayName == null) {
                displayName = "";
            }
            textView.setText(displayName);
        }
        // Month and year are stored even when monthText is null.
        calendarBottomSheet.displayMonth = iArr[1] - 1;
        calendarBottomSheet.displayYear = iArr[0];
        ((AppCompatTextView) view.findViewById(com.coloring.book.paint.by.number.sing2.R.id.tv_year)).setText(String.valueOf(iArr[0]));
    }

    /**
     * Passes the parse result to the parser's static handler along with the builder and list
     * captured from the enclosing parse.
     */
    @Override
    public void accept(Object obj) {
        LinearParser.c((Linear.Builder) this.first, (List) this.second, (ParseResult) obj);
    }

    /**
     * Collects one purchase query's results into the shared set and then counts down the shared
     * latch, so a thread waiting on it can go on once the expected number of queries has reported.
     */
    @Override
    public void onPurchasesQueried(com.android.billingclient.api.c billingResult, List list) {
        HashSet hashSet = (HashSet) this.first;
        CountDownLatch countDownLatch = (CountDownLatch) this.second;
        // Logs the purchase count together with both fields of the billing result.
        Log.d("BillingRepository", Strings.builder("queryPurchasesAsync INAPP results: ").append(list.size()).append(" (").append(billingResult.a).append('/').append(billingResult.b).append(')').toString());
        hashSet.addAll(list);
        // countDown comes after addAll, so a thread released from await sees this batch already in
        // the set.
        countDownLatch.countDown();
    }
}
