/*
 * Bundles many single-method callbacks from several libraries into one class. Each instance holds
 * one target object and an integer kind, and whichever interface method the caller invokes casts
 * target to the type it expects and acts on it or forwards to it. Three methods, invoke,
 * onDefaultDisplayChanged and onSuccess, pick their body by kind; all the others ignore kind. The
 * largest body, subscribe, merges stored execute states and completion counts into a module list
 * and then signals completion on the emitter.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.Module;
import io.reactivex.ObservableEmitter;
import android.database.Cursor;
import android.view.Display;

import com.applovin.exoplayer2.i.c_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.maticoo.sdk.utils.device.DeviceUtil;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ModuleList;
import com.norsalix.art.model.PaintingTaskBrief;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;
import com.vungle.ads.internal.platform.AndroidPlatform;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.utils.BMError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import net.pubnative.lite.sdk.api.RequestManager;
import net.pubnative.lite.sdk.db.DBManager;
import net.pubnative.lite.sdk.db.OnDatabaseResetListener;
import net.pubnative.lite.sdk.models.AdRequest;
import net.pubnative.lite.sdk.models.AdRequestFactory;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchingCallback2 implements com.applovin.exoplayer2.c.i.a, com.applovin.exoplayer2.m.m.b.a,
        SyncGuard.CriticalSection, TaskViewModel.Function, ListenerSet.Event, EventSource.Callback,
        VideoFrameReleaseHelper.DisplayHelper.Listener, Continuation, OnSuccessListener, DeviceUtil.OnGetASIDListener,
        RefreshTriggerListener, SubscribeAction, Predicate, Executable, AdRequestFactory.Callback,
        OnDatabaseResetListener, EventListener.Factory {

    // Selects which body runs in methods shared by several callback uses.
    public final int kind;

    /**
     * Receiver for whichever interface method is called. Each method casts it to its own expected
     * type, so it must match the use this instance was built for.
     */
    public final Object target;

    /**
     * Releases one count on the latch held in target, so a thread waiting on it wakes once the
     * count reaches zero. The task's result is ignored and null is always returned.
     */
    @Override
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executorService = TaskExecutors.EXECUTOR;
        latch.countDown();
        return null;
    }

    /**
     * Argument order is target first, then kind; methods without a switch accept any kind value.
     */
    public DispatchingCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Walks the cursor from its current position to the end. For each row it reads a count from
     * column 0 and a string from column 1 and records them as a dropped log event with the
     * MESSAGE_TOO_OLD reason. An empty cursor records nothing, and the method always returns null.
     */
    @Override
    public final Object apply(Object obj) {
        TaskViewModel taskViewModel = (TaskViewModel) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = TaskViewModel.DEFAULT_ENCODING;
        taskViewModel.getClass();
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String string = cursor.getString(1);
            taskViewModel.recordLogEventDropped(count, ((DroppedLogEvent.Reason) null).MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    /**
     * Forwards one player change to a Player.Listener. Kind 5 sends the playback parameters of a
     * PlaybackInfo target, kind 6 sends media metadata, kind 7 sends metadata, and any other kind
     * treats target as a VideoSize.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 5: {
                PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
                Player.Listener listener = (Player.Listener) obj;
                int playerFlags = ExoPlayerImpl.PLAYER_FLAGS;
                listener.onPlaybackParametersChanged(playbackInfo.playbackParameters);
                return;
            }
            case 6: {
                MediaMetadata mediaMetadata = (MediaMetadata) this.target;
                Player.Listener listener = (Player.Listener) obj;
                int playerFlags = ExoPlayerImpl.PLAYER_FLAGS;
                listener.onMediaMetadataChanged(mediaMetadata);
                return;
            }
            case 7: {
                Metadata metadata = (Metadata) this.target;
                ((Player.Listener) obj).onMetadata(metadata);
                return;
            }
            default: {
                VideoSize videoSize = (VideoSize) this.target;
                ((Player.Listener) obj).onVideoSizeChanged(videoSize);
                return;
            }
        }
    }

    /**
     * Reports to the refresh layout only once loading has settled: SUCCESS passes true and ERROR
     * passes false to its i method. Any other status leaves the layout untouched.
     */
    @Override
    public final void onRefresh(RefreshContainer refreshContainer) {
        RefreshableListFragment fragment = (RefreshableListFragment) this.target;
        int fragmentFlags = RefreshableListFragment.FRAGMENT_FLAGS;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshContainer, "it");
        LoadStatus resourceStatus = fragment.loadStatus;
        if (resourceStatus == LoadStatus.SUCCESS || resourceStatus == LoadStatus.ERROR) {
            boolean z = false;
            if (resourceStatus == LoadStatus.SUCCESS) {
                z = true;
            }
            ((SmartRefreshLayout) refreshContainer).i(z);
        }
    }

    /**
     * Runs two passes over the sorted module list and emits one empty string between them. The
     * first pass merges execute statuses and the second fills completion counts; the emitter is
     * then completed.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ModuleList moduleList = (ModuleList) this.target;
        int loaderFlags = ModuleListLoader.LOADER_FLAGS;
        Intrinsics.checkNotNullParameter(moduleList, "$moduleList");
        List<com.norsalix.art.model.Module> modulesList = moduleList.getModulesList();
        // The sorted list replaces the original before any loop reads it, so every pass below sees
        // the ordered modules.
        moduleList.setModulesList(ListUtils.sortedWith(new ModuleListLoader.ModuleOrderComparator<>(), modulesList));
        for (com.norsalix.art.model.Module module : moduleList.getModulesList()) {
            // Every item in a type-5 module is marked with task type 1 before any status is
            // merged.
            if (module.getModuleType() == 5) {
                Iterator<PaintingTaskBrief> iterator = module.getItems().iterator();
                while (iterator.hasNext()) {
                    iterator.next().setTaskType(1);
                }
            }
        }
                List allStates = PaintingTaskHelper.getAllExecuteStates();
        // Keep only the first state stored for each task id.
        HashSet seenIds = new HashSet<>();
        ArrayList storedStates = new ArrayList<>();
        for (Object item : (ArrayList) allStates) {
            if (seenIds.add(((ExecuteState) item).id)) {
                storedStates.add(item);
            }
        }
        // This list is deduplicated the same way as the stored one, but its source is empty, so
        // the guard below depends only on storedStates.
        Iterable emptyStates = Collections.emptyList();
        Intrinsics.checkNotNullExpressionValue(emptyStates, "emptyList()");
        HashSet seenAlternateIds = new HashSet<>();
        ArrayList alternateStates = new ArrayList<>();
        for (Object item : emptyStates) {
            if (seenAlternateIds.add(((ExecuteState) item).id)) {
                alternateStates.add(item);
            }
        }
        // With no stored states at all, both passes and the empty-string item are skipped, and the
        // emitter only completes.
        if (!storedStates.isEmpty() || !alternateStates.isEmpty()) {
            for (com.norsalix.art.model.Module module : moduleList.getModulesList()) {
                for (PaintingTaskBrief brief : module.getItems()) {
                    // Modules of type 1, 10000 and 2 skip status merging and get a completeCount
                    // of -1 here. The second pass then overwrites that value from
                    // TaskProgressStore.
                    if (module.getModuleType() != 1 && module.getModuleType() != 10000 && module.getModuleType() != 2) {
                        if (FeatureFlags.isAlternateFlow()) {
                            for (ExecuteState state : (ArrayList<ExecuteState>) alternateStates) {
                                // The first state whose id equals the brief's id wins; the break
                                // keeps later duplicates from overriding it.
                                if (Intrinsics.areEqual(brief.getId(), state.id)) {
                                    brief.setExecuteStatus(ExecuteStatus.valueOf(state.executeStatus));
                                    brief.setLastUpdateTime(state.updateTime);
                                    break;
                                }
                            }
                            continue;
                        }
                        for (ExecuteState state : (ArrayList<ExecuteState>) storedStates) {
                            if (Intrinsics.areEqual(brief.getId(), state.id)) {
                                brief.setExecuteStatus(ExecuteStatus.valueOf(state.executeStatus));
                                brief.setLastUpdateTime(state.updateTime);
                                break;
                            }
                        }
                        continue;
                    }
                    brief.setCompleteCount(-1);
                }
            }
            ((CreatedObservable.SourceEmitter) emitter).onNext("");
            // Runs after the empty-string item has been emitted, so an observer reacting to that
            // item sees the merged statuses but not yet these counts.
            for (com.norsalix.art.model.Module module : moduleList.getModulesList()) {
                for (PaintingTaskBrief brief : module.getItems()) {
                    if (module.getModuleType() != 1 && module.getModuleType() != 10000 && module.getModuleType() != 2
                            && module.getModuleType() != 6 && module.getModuleType() != 9) {
                        // Only type-10 modules get a count from a collection here; other types in
                        // this branch keep the completeCount they already had.
                        if (module.getModuleType() == 10) {
                                                        String id = brief.getId();
                            Intrinsics.checkNotNullParameter(id, "id");
                            TaskCollection collection = ((CollectionDaoImpl) AppDatabase.Companion.getInstance().collectionDao()).findById(id);
                            int completedCount = 0;
                            if (collection != null) {
                                if (FeatureFlags.isAlternateFlow()) {
                                    throw new RuntimeException("Should not be here");
                                }
                                // Each pair of a done state and an equal collection task id adds
                                // one. For example, task ids a, b and c with done states a and c
                                // give 2. A missing collection leaves the count at 0.
                                for (ExecuteState state : (ArrayList<ExecuteState>) PaintingTaskHelper.getExecuteStatesByStatus(ExecuteStatus.Done)) {
                                    for (String taskId : (ArrayList<String>) collection.getTaskIds()) {
                                        if (Intrinsics.areEqual(state.id, taskId)) {
                                            completedCount++;
                                        }
                                    }
                                }
                            }
                            brief.setCompleteCount(completedCount);
                        }
                        continue;
                    }
                    // Types 1, 10000, 2, 6 and 9 take their count from TaskProgressStore, keyed by
                    // the brief's id.
                    LinkedHashMap progressMap = TaskProgressStore.progressMap;
                    brief.setCompleteCount(TaskProgressStore.store.getCompleteCount(brief.getId()));
                }
            }
        }
        CreatedObservable.SourceEmitter sourceEmitter = (CreatedObservable.SourceEmitter) emitter;
        // Completion is skipped if the subscriber already disposed. dispose runs in finally, so
        // the emitter is released even when onComplete throws.
        if (!sourceEmitter.isDisposed()) {
            try {
                sourceEmitter.observer.onComplete();
            } finally {
                DisposeHelper.dispose(sourceEmitter);
            }
        }
    }

    /**
     * Kind 1 forwards the display to the applovin helper. Any other kind recomputes vsync timing
     * on a VideoFrameReleaseHelper target.
     */
    @Override
    public final void onDefaultDisplayChanged(Display display) {
        switch (this.kind) {
            case 1:
                com.applovin.exoplayer2.m.m.a((com.applovin.exoplayer2.m.m) this.target, display);
                return;
            default:
                VideoFrameReleaseHelper releaseHelper = (VideoFrameReleaseHelper) this.target;
                releaseHelper.getClass();
                if (display != null) {
                    // Frame period in nanoseconds. At 60 Hz, 1e9 / 60 truncates to 16,666,666, and
                    // the offset is 80 percent of that, 13,333,332.
                    long refreshRate = (long) (1.0E9d / ((double) display.getRefreshRate()));
                    releaseHelper.vsyncDurationNs = refreshRate;
                    releaseHelper.vsyncOffsetNs = (refreshRate * 80) / 100;
                    return;
                }
                // Without a display, both timing fields get the same sentinel value instead of a
                // measured period.
                PlayerLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
                releaseHelper.vsyncDurationNs = -9223372036854775807L;
                releaseHelper.vsyncOffsetNs = -9223372036854775807L;
                return;
        }
    }

    /**
     * Ignores kind. Like the other one-line methods here, it casts target to the type this
     * interface needs and passes it on with the argument, so a target of another type fails with
     * ClassCastException.
     */
    @Override
    public final EventListener create(Call call) {
        return Util.b((EventListener) this.target, call);
    }

    @Override
    public final Object execute() {
        return ((GuardedOperation) this.target).perform();
    }

    @Override
    public final void execute(Object obj) {
        io.bidmachine.a.d.a((BMError) this.target, (AdProcessCallback) obj);
    }

    @Override
    public final void onDatabaseReset() {
        ((DBManager) this.target).nukeTable();
    }

    @Override
    public final void onGetASID(String asid, int status) {
        DeviceUtil.a((DeviceUtil.OnInitDeviceListener) this.target, asid, status);
    }

    @Override
    public final void onRequestCreated(AdRequest adRequest) {
        RequestManager.a((RequestManager) this.target, adRequest);
    }

    /**
     * Kind 11 treats target as FirebaseMessaging and the result as a TopicSyncScheduler. Any other
     * kind forwards an AppSetIdInfo to AndroidPlatform.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 11:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                TopicSyncScheduler scheduler = (TopicSyncScheduler) obj;
                com.google.firebase.messaging.a store = FirebaseMessaging.n;
                FirebaseMessaging.a autoInit = firebaseMessaging.g;
                boolean z;
                synchronized (autoInit) {
                    autoInit.a();
                    Boolean bool = autoInit.c;
                    // An explicit auto-init setting in c wins. When c is null, the value comes
                    // from firebaseMessaging.a.j() instead, read while holding the autoInit lock.
                    z = bool != null ? bool.booleanValue() : firebaseMessaging.a.j();
                }
                // A sync with zero delay is scheduled only when auto-init is on, the store has a
                // next operation, and no sync is already scheduled. The scheduled flag is read
                // under the scheduler's own lock.
                if (z && scheduler.operationStore.nextOperation() != null) {
                    boolean syncScheduled;
                    synchronized (scheduler) {
                        syncScheduled = scheduler.syncScheduled;
                    }
                    if (!syncScheduled) {
                        scheduler.scheduleSync(0L);
                    }
                }
                return;
            default:
                AndroidPlatform.b((AndroidPlatform) this.target, (AppSetIdInfo) obj);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        return AppConfigChecker.b((AppConfigChecker) this.target, (Class) obj);
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i outputBuffer) {
        c_2.a((c_2) this.target, (com.applovin.exoplayer2.i.k) outputBuffer);
    }
}
