/*
 * Receives the result of fetching an online save for one key and brings local data in line with
 * it. A missing online save runs a fallback task, while a present one is saved in the background.
 * Only the last of several pending uploads for the key then applies the saved data locally. Every
 * path reports to the SyncListener on success or error.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.ResultObserver;
import io.reactivex.disposables.Disposable;
import android.content.Context;

import com.norsalix.art.model.SaveGameBaseData;

import java.util.HashMap;
import io.reactivex.CompletableObserver;

public final class SaveGameSyncCallback implements GoogleSignInHelper.SaveDataCallback {
    public final String saveKey;
    public final Context context;
    public final SyncManager.SyncListener callback;
    /**
     * forceSync and notifyUser are only passed on to SaveDataTask.
     */
    public final boolean forceSync;
    public final boolean notifyUser;

    public SaveGameSyncCallback(Context context, SyncManager.SyncListener callback,
                                String saveKey, boolean forceSync, boolean notifyUser) {
        this.saveKey = saveKey;
        this.context = context;
        this.callback = callback;
        this.forceSync = forceSync;
        this.notifyUser = notifyUser;
    }

    @Override
    public final void onError(RuntimeException e) {
        // Fetch failures go straight to the listener; nothing is retried here.
        callback.onError(e);
    }

    /**
     * Adapts GoogleSignInHelper's finish callback so it completes a DeferredCompletion emitter.
     */
    public static final class SyncCompletion implements GoogleSignInHelper.FinishListener {
        public final CompletionEmitter completion;

        public SyncCompletion(DeferredCompletion.Emitter completion) {
            this.completion = completion;
        }

        @Override
        public final void onFinish() {
            ((DeferredCompletion.Emitter) this.completion).complete();
        }
    }

    /**
     * Adapts the finish callback so it delivers the captured save data through a DeferredResult
     * emitter.
     */
    public static final class SyncFinishListener implements GoogleSignInHelper.FinishListener {
        public final ResultEmitter<SaveGameBaseData> sink;
        public final SaveGameBaseData data;

        public SyncFinishListener(DeferredResult.Emitter<SaveGameBaseData> sink, SaveGameBaseData data) {
            this.sink = sink;
            this.data = data;
        }

        @Override
        public final void onFinish() {
            ((DeferredResult.Emitter<SaveGameBaseData>) this.sink).deliver(this.data);
        }
    }

    @Override
    public final void onLoad(SaveGameBaseData data) {
        if (data == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("sync ");
            sb.append(saveKey);
            sb.append(", fetch online data is null");
            AppLogger.logDebug(SyncManager.TAG, sb.toString());
            // With no online data, TaskResult runs with argument 0, with ComputationScheduler
            // passed to observeOn and the main-thread scheduler given to BannerSubscriber.
            // Completion reports success, and failures reach the listener.
            ScheduledCompletion scheduled = new DeferredCompletion(new TaskResult(0, context, saveKey))
                    .observeOn(ComputationScheduler.INSTANCE);
            AbstractDecoder single = new BannerSubscriber(scheduled, SchedulerMain.mainThread());
            single.subscribeObserver(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onComplete() {
                    callback.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    callback.onError(e);
                }
            });
            return;
        }
        // SaveDataTask is subscribed on the computation scheduler and observed with the
        // main-thread scheduler, so the callbacks below run there.
        SaveDataTask task = new SaveDataTask(context, saveKey, data, forceSync, notifyUser);
        ScheduledResult scheduledResult = new DeferredResult<>(task).subscribeOn(ComputationScheduler.INSTANCE);
        ResultSource source = new ObservedResult<>(scheduledResult, SchedulerMain.mainThread());
        source.subscribe(new ResultObserver() {
            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Object any) {
                SaveGameBaseData savedData = (SaveGameBaseData) any;
                HashMap<String, Integer> counts = SyncManager.uploadCounts;
                // The decrement runs under the map's lock so concurrent completions for one key do
                // not lose updates. It clamps at zero: a count of 2 becomes 1 and skips the local
                // apply, and 1 becomes 0 and applies. A key with no entry gives -1, which is
                // clamped to 0 and also applies.
                synchronized (counts) {
                    Integer count = counts.get(saveKey);
                    int remaining = (count == null ? 0 : count) - 1;
                    counts.put(saveKey, remaining < 0 ? 0 : remaining);
                }
                Integer pending = counts.get(saveKey);
                // Only the last pending upload applies the data locally
                if ((pending == null ? 0 : pending) <= 0) {
                    AppLogger.logDebug(SyncManager.TAG, "applyToLocalGameData " + saveKey);
                    ScheduledCompletion scheduled = new DeferredCompletion(new ApplyLocalDataTask(savedData, context, saveKey))
                            .observeOn(ComputationScheduler.INSTANCE);
                    // Success and error of the local apply are reported by LocalApplyObserver with
                    // the same key and listener.
                    new BannerSubscriber(scheduled, SchedulerMain.mainThread())
                            .subscribeObserver(new LocalApplyObserver(saveKey, callback));
                }
            }
        });
    }
}
