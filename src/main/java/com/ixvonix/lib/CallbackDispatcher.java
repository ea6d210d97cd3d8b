/*
 * Bundles many unrelated callback interfaces into one class whose instances pair an int kind with
 * a captured target object. Methods that serve several uses switch on kind to pick a branch, then
 * cast target and the argument to the types that branch expects; the other methods ignore kind and
 * forward straight to the target. The largest branches send a gzip-compressed JSON POST and parse
 * the reply, record dropped-event counts from a cursor, persist badges, filter and sort event
 * lists, and save module reward progress. A caller must build each instance with a target whose
 * type matches the method it will be used through, or the cast throws ClassCastException.
 */
package com.ixvonix.lib;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.firebase.encoders.EncodingException;
import com.google.android.gms.tasks.Task;
import com.mobilefuse.sdk.ad.rendering.ExtendedController;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventFinishActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.model.Badge;
import com.norsalix.art.model.BadgeList;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.model.EventState;
import com.norsalix.art.model.FuriousRacingEventInfo;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.model.ResourceStatus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.utils.BMError;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

/* Shared callback object; kind selects which handler the captured target gets. */
public final class CallbackDispatcher implements SingleOnSubscribe, BlockingRunner.Task2, TaskViewModel.Mapper, ListenerSet.Event, Continuation, ExtendedController.AdCloseListener, SwipeRefreshLayout.OnRefreshListener, OnRefreshListener, Request.Body, Predicate, BiFunction, Executable, CloseButtonListener, CompletableOnSubscribe {
    /**
     * Read only by the methods that switch on it: apply(Object) treats 0 as the HTTP send and any
     * other value as the cursor handler, while onRefresh() treats 7 as the module detail screen
     * and any other value as the theme screen.
     */
    public final int kind;
    /**
     * Cast by each handler to its own expected type; set once in the constructor and never
     * reassigned.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 performs one transport request and maps its outcome to an HttpResponse; any other
        // kind drains a cursor of drop counts and returns null.
        switch (this.kind) {
            case 0:
                try {
                    HttpTransportBackend backend = (HttpTransportBackend) this.target;
                    HttpTransportBackend.HttpRequest request = (HttpTransportBackend.HttpRequest) obj;
                    URL url = request.url;
                    String tag = TransportLog.getTag("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here; a 301, 302 or 307 is returned below with
                    // its Location, so the caller decides whether to resend.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.6"));
                    // The body is gzip-compressed below, so this header has to match that
                    // encoding; the Accept-Encoding header lets the server answer with gzip too.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // A null key sends no API key header at all.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Only failures while sending the body are mapped to a status code.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new HttpTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new HttpTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // Failures from here on, while reading the status or the body, are not mapped
                    // to a code; they reach the outer catch and are rethrown unchecked.
                    int responseCode = connection.getResponseCode();
                    String statusTag = TransportLog.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // For example, a 307 whose Location names another endpoint returns (307, that
                    // URL, 0); a malformed Location makes new URL throw MalformedURLException,
                    // which the outer catch rethrows.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new HttpTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 status, such as 404 or 503, returns just the code with
                    // zero wait, and the body is never read.
                    if (responseCode != 200) {
                        return new HttpTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // The wait before the next request comes from the parsed JSON and is
                        // returned together with the 200.
                        long nextRequestMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis();
                        return new HttpTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
                    }
                } catch (IOException e) {
                    // Putting throw in front of the call tells the compiler this path ends, while
                    // the exception itself escapes a method that declares no checked exceptions.
                    throw sneakyThrow(e);
                }
            default:
                // Each cursor row holds a drop count in column 0 and a log source in column 1, and
                // every row is recorded with reason MAX_RETRIES_REACHED; a cursor with rows (3, a)
                // and (1, b) makes two record calls, and an empty cursor makes none.
                ClientHealthMetricsStore taskViewModel = (ClientHealthMetricsStore) this.target;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String source = cursor.getString(1);
                    taskViewModel.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, source);
                }
                return null;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        boolean z;
        // A successful task returns Boolean true even when the local report file cannot be
        // deleted, because that case only logs a warning; a failed task logs its exception and
        // returns false.
        if (task.isSuccessful()) {
            CrashReportResult result = (CrashReportResult) task.getResult();
            CrashLog logger = CrashLog.DEFAULT;
            logger.debug(StringBuilders.builder("Crashlytics report successfully enqueued to DataTransport: ").append(result.getSessionId()).toString());
            File file = result.getReportFile();
            if (file.delete()) {
                logger.debug(StringBuilders.builder("Deleted report file: ").append(file.getPath()).toString());
            } else {
                logger.warn(StringBuilders.builder("Crashlytics could not delete report file: ").append(file.getPath()).toString(), null);
            }
            z = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            z = false;
        }
        return z;
    }

    @Override // net.pubnative.lite.sdk.vpaid.CloseButtonListener
    public final void onCloseButtonVisible() {
        VastInterstitialActivity.c((VastInterstitialActivity) this.target);
    }

    @Override // com.mobilefuse.sdk.ad.rendering.ExtendedController.AdCloseListener
    public final void onAdClosed() {
        MraidAdRenderer.f((MraidAdRenderer) this.target);
    }

    @Override
    public final Object execute() {
        return ((TaskBriefModel) this.target).fetchBriefs();
    }

    @Override
    public final void subscribe(SingleEmitter resultSink) {
        switch (this.kind) {
            case 0:
                BadgeList badgeList = (BadgeList) this.target;
                if (!badgeList.getBadgeList().isEmpty()) {
                    for (Badge badge : badgeList.getBadgeList()) {
                        // A badge the helper already knows is reinserted unchanged; only an
                        // unknown id gets a new record built from the server fields.
                        BadgeInfo badgeInfo = PaintingTaskHelper.getBadgeInfo(badge.getId());
                        if (badgeInfo == null) {
                            badgeInfo = new BadgeInfo(badge.getId(), 16382);
                            badgeInfo.name = badge.getName();
                            badgeInfo.description = badge.getDescription();
                            badgeInfo.img = badge.getImg();
                            badgeInfo.img2 = badge.getImg2();
                            Long openedAt = badge.getOpenedAt();
                            // A missing opened time or reward count defaults to 0; a badge with a
                            // null hint count and an ad count of 2 stores 0 and 2.
                            badgeInfo.openedAt = openedAt != null ? openedAt.longValue() : 0L;
                            Integer hintRewardCount = badge.getHintRewardCount();
                            badgeInfo.hintRewardCount = hintRewardCount != null ? hintRewardCount.intValue() : 0;
                            Integer adRewardCount = badge.getAdRewardCount();
                            badgeInfo.adRewardCount = adRewardCount != null ? adRewardCount.intValue() : 0;
                            List<String> taskIdList = badge.getTaskIdList();
                            // Task ids are stored as one string joined by a comma and a space,
                            // with no prefix or suffix, so [a, b] becomes a, b; the -1 limit means
                            // the ... marker is never added.
                            badgeInfo.taskIdList = CollectionsKt.joinToString(taskIdList, ", ", "", "", -1, "...", null);
                        }
                        ((BadgeDao) AppDatabaseHolder.Companion.getInstance().badgeDao()).insert(badgeInfo);
                    }
                    resultSink.onSuccess(badgeList);
                    return;
                }
                resultSink.onError(new Throwable("list is empty"));
                return;
            default:
                EventItemList eventItemList = (EventItemList) this.target;
                // Emptiness is judged on the full event list, while the filters below work on the
                // separate card and theme lists, which can still end up empty.
                if (!eventItemList.getAllEventList().isEmpty()) {
                    Iterable<EventItem> cardEventItemList = eventItemList.getCardEventItemList();
                    ArrayList<EventItem> arrayList = new ArrayList<>();
                    for (EventItem eventItem : cardEventItemList) {
                        boolean z = true;
                        // An item is kept only when its state is not NOT_START and its id matches
                        // no deprecated event key; an unstarted item is dropped without scanning
                        // the deprecated list.
                        if (eventItem.getEventState() != EventState.NOT_START) {
                            List<Event> deprecatedEventList = Event.Companion.getDeprecatedEventList();
                            boolean z2 = false;
                            // An empty deprecated list skips the scan, so the started item is
                            // kept.
                            if (!(deprecatedEventList instanceof Collection) || !deprecatedEventList.isEmpty()) {
                                Iterator<Event> it = deprecatedEventList.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    } else if (Intrinsics.areEqual(it.next().getKey(), eventItem.getId())) {
                                        z2 = true;
                                        break;
                                    }
                                }
                            }
                            if (z2) {
                                z = false;
                            }
                        } else {
                            z = false;
                        }
                        if (z) {
                            arrayList.add(eventItem);
                        }
                    }
                    // The kept card items replace the original list, ordered by
                    // EventStartComparator.
                    eventItemList.setCardEventItemList(CollectionsKt.sortedWith(arrayList, new EventStartComparator<>()));
                    Iterable<EventItem> themeEventItemList = eventItemList.getThemeEventItemList();
                    ArrayList<EventItem> arrayList2 = new ArrayList<>();
                    for (EventItem eventItem2 : themeEventItemList) {
                        boolean z3 = true;
                        // Same rule as for card items: started and not deprecated.
                        if (eventItem2.getEventState() != EventState.NOT_START) {
                            List<Event> deprecatedEventList2 = Event.Companion.getDeprecatedEventList();
                            boolean z4 = false;
                            if (!(deprecatedEventList2 instanceof Collection) || !deprecatedEventList2.isEmpty()) {
                                Iterator<Event> it2 = deprecatedEventList2.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        break;
                                    } else if (Intrinsics.areEqual(it2.next().getKey(), eventItem2.getId())) {
                                        z4 = true;
                                        break;
                                    }
                                }
                            }
                            if (z4) {
                                z3 = false;
                            }
                        } else {
                            z3 = false;
                        }
                        if (z3) {
                            arrayList2.add(eventItem2);
                        }
                    }
                    eventItemList.setThemeEventItemList(CollectionsKt.sortedWith(arrayList2, new EventStartComparator<>()));
                    // Dates are taken from the filtered card list, so an event dropped above gets
                    // no date update here.
                    for (EventItem eventItem3 : eventItemList.getCardEventItemList()) {
                        String id = eventItem3.getId();
                        Event.Companion companion = Event.Companion;
                        if (Intrinsics.areEqual(id, companion.getPRINCESS_EVENT().getKey())) {
                            PrincessEventInfo.Companion.getPrincessEventInfo().updateDate(eventItem3.getStartAt(), eventItem3.getEndAt());
                        } else if (Intrinsics.areEqual(id, companion.getSWIM_EVENT().getKey())) {
                            Long startAt = eventItem3.getStartAt();
                            // Swim dates go to preferences, and a missing start or end is stored
                            // as 0.
                            CoroutineLauncher.putLongPref("prefSwimEventStartAt", startAt != null ? startAt.longValue() : 0L);
                            Long endAt = eventItem3.getEndAt();
                            CoroutineLauncher.putLongPref("prefSwimEventEndAt", endAt != null ? endAt.longValue() : 0L);
                        } else if (Intrinsics.areEqual(id, companion.getCONSTELLATIONS_2023().getKey())) {
                            ConstellationInfo.Companion.getConstellationInfo().updateDate(eventItem3.getStartAt(), eventItem3.getEndAt());
                        }
                    }
                    // Among theme items, only the racing event gets a date update.
                    for (EventItem eventItem4 : eventItemList.getThemeEventItemList()) {
                        if (Intrinsics.areEqual(eventItem4.getId(), Event.Companion.getFURIOUS_RACING_EVENT().getKey())) {
                            FuriousRacingEventInfo.Companion.getFuriousRacingEventInfo().updateDate(eventItem4.getStartAt(), eventItem4.getEndAt());
                        }
                    }
                    // Every id in the unfiltered full list, including ids dropped by the filters
                    // above, is wrapped in a new Event and added to the online key set.
                    Set eventKeyFromOnline = Event.Companion.getEventKeyFromOnline();
                    Iterable allEventList = eventItemList.getAllEventList();
                    ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(allEventList, 10));
                    Iterator it3 = allEventList.iterator();
                    while (it3.hasNext()) {
                        arrayList3.add(new Event(((EventItem) it3.next()).getId()));
                    }
                    eventKeyFromOnline.addAll(arrayList3);
                    resultSink.onSuccess(eventItemList);
                    return;
                }
                resultSink.onError(new Throwable("list is empty"));
                return;
        }
    }

    @Override // com.smaato.sdk.core.util.fi.BiFunction
    public final Object apply(Object obj, Object obj2) {
        Map.Entry sourceEntry = (Map.Entry) obj;
        return MacroInjector.a((MacroInjector) this.target, sourceEntry, (String) obj2);
    }

    @Override // com.smaato.sdk.core.network.Request.Body
    public final void writeTo(OutputStream outputStream) {
        LoggingInterceptor.a(outputStream, (byte[]) this.target);
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        return UbCache.b((UbId) this.target, (AdMarkup) obj);
    }

    @Override // io.bidmachine.Executable
    public final void execute(Object obj) {
        io.bidmachine.a.d.b((BMError) this.target, (AdProcessCallback) obj);
    }

    @Override
    public final void invoke(Object obj) {
        // Called for one listener; hands it the player's current available commands.
        PlayerCore player = (PlayerCore) this.target;
        ((Player.Listener) obj).onAvailableCommandsChanged(player.availableCommands);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Every kind takes the single default branch: mark the fragment as loading, require its
        // view model to be set, ask the shared store to announce a change, then report the refresh
        // event; an unset view model throws before the store is notified, leaving loading set to
        // true.
        switch (this.kind) {
            default:
                UgcListFragment ugcListFragment = (UgcListFragment) this.target;
                ugcListFragment.setLoading(true);
                if (ugcListFragment.ugcListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
                    throw null;
                }
                UgcTaskStore.INSTANCE.notifyUgcChanged();
                Analytics.Tracker.reportSimpleEvent("NoData_Refresh_onCreate");
                return;
        }
    }

    @Override
    public final void subscribe(CompletableEmitter aVar) {
        // Kind 0 saves which rewards of a module are claimed; any other kind inserts the target
        // brief with status None. Both complete the emitter once done.
        switch (this.kind) {
            case 0:
                ModuleEventFinishActivity moduleEventFinishActivity = (ModuleEventFinishActivity) this.target;
                // An unset model throws an uninitialized-property error instead of completing.
                ModuleViewModel moduleViewModel = moduleEventFinishActivity.model;
                if (moduleViewModel != null) {
                    // The set starts from the helper's task ids for this module key, so those ids
                    // and the group indices added below share one set, and duplicates collapse.
                    Set claimedSet = CollectionsKt.toMutableSet(PaintingTaskHelper.getTaskIds(moduleViewModel.moduleKey));
                    // Group indices are added only when the module events LiveData holds a
                    // resource with data and a group list; otherwise the set keeps just the task
                    // ids.
                    Resource resource = (Resource) ((LiveData) moduleViewModel.moduleEvents.getValue()).getValue();
                    if (resource != null) {
                        ModuleEvent moduleEvent = (ModuleEvent) resource.data;
                        if (moduleEvent != null) {
                            Iterable groupList = moduleEvent.getGroupList();
                            if (groupList != null) {
                                int index = 0;
                                for (Object group : groupList) {
                                    int next = index + 1;
                                    // Guards against the index counter wrapping past
                                    // Integer.MAX_VALUE.
                                    if (index < 0) {
                                        CoroutineLauncher.throwIndexOverflow();
                                        throw null;
                                    }
                                    // Finished groups are stored by their position.
                                    if (((Group) group).isFinished()) {
                                        // For groups [finished, open, finished] this adds 0 and 2.
                                        claimedSet.add(index);
                                    }
                                    index = next;
                                }
                            }
                        }
                    }
                    String moduleId = moduleViewModel.moduleKey;
                    AppDatabaseHolder.Companion companion = AppDatabaseHolder.Companion;
                    ModuleEventInfo progress = companion.getInstance().moduleEventDao2().findById(moduleId);
                    // The joined set is written back only if a progress row already exists for the
                    // module; with no row nothing is saved, yet the emitter still completes.
                    if (progress != null) {
                        progress.claimedRewards = CollectionsKt.joinToString(claimedSet, ", ", "", "", -1, "...", null);
                        companion.getInstance().moduleEventDao2().insert(progress);
                    }
                    aVar.onComplete();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            default:
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.target;
                PaintingTaskHelper.insertResourceWithStatus(paintingTaskBrief, ResourceStatus.None);
                aVar.onComplete();
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Kind 7 marks the detail screen as loaded and reloads its tasks; any other kind refreshes
        // the theme model with false. Both report the same refresh event, and an unset theme model
        // throws before anything is reported.
        switch (this.kind) {
            case 7:
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) this.target;
                moduleDetailActivity.hasLoaded = true;
                moduleDetailActivity.refreshTasks();
                Analytics.Tracker.reportSimpleEvent("NoData_Refresh_onCreate");
                return;
            default:
                ModuleThemeActivity moduleThemeActivity = (ModuleThemeActivity) this.target;
                ModuleThemeModel themeViewModel = moduleThemeActivity.model;
                if (themeViewModel != null) {
                    themeViewModel.refresh(false);
                    Analytics.Tracker.reportSimpleEvent("NoData_Refresh_onCreate");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
        }
    }

    /* Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original exception is thrown unchanged;
        // at the call site T is inferred as RuntimeException, so no throws clause is needed.
        throw (T) thrown;
    }
}
