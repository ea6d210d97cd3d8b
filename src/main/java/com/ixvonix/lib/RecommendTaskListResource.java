/*
 * Holds the recommended picture list for one task id as LiveData and works out where native ad
 * slots go in it. The constructor starts a forced load at once, then finds an application context
 * to read the remote load config. The context comes from a held reference, then a provider, then
 * the application instance. refreshTaskList publishes LOADING with the old data, loads on the
 * computation scheduler and publishes SUCCESS or ERROR on the main thread. A call made while a
 * load is in flight is dropped. isTaskInList searches the last published full list.
 */
package com.ixvonix.lib;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import android.content.Context;

import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RecTaskBriefList;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.lang.ref.Reference;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendTaskListResource {
    public final String taskId;
    public final MutableLiveData<Resource<RecTaskBriefList>> taskListLiveData;
    public final RemoteLoadConfig remoteConfig;
    /** Where the first ad slot of the list goes and how many pictures stand between slots. */
    public final int firstAdPosition;
    public final int adInterval;
    /** The native ads loaded for this list; null while none is cached. */
    public NativeAdCache adCache;

    public RecommendTaskListResource(String taskId) {
        this.taskId = taskId;
        this.taskListLiveData = new MutableLiveData<>();
        // The load starts before remoteConfig and the ad fields are set, and because it uses
        // setValue the constructor has to run on the main thread.
        refreshTaskList(true);

        Reference contextRef = AppContextHolder.contextRef;
        Context appContext;
        // Falls through to the provider when there is no reference or it has been cleared.
        if (contextRef == null || (appContext = (Context) contextRef.get()) == null) {
            appContext = AppContextProvider.getContext();
        }
        if (appContext == null) {
            appContext = PaintingApplication.getInstance();
            // Throws if none of the three sources gave a context.
            Intrinsics.checkNotNull(appContext);
        }
        this.remoteConfig = FirebaseRemoteConfigManager.getInstance(appContext).getRemoteLoadConfig();
        // Config A or B is chosen by isNewConfig. Both values are 0 when there is no remote
        // config, which turns the ad slots off.
        this.firstAdPosition = remoteConfig != null ? (RemoteLoadConfig.isNewConfig() ? remoteConfig.configA : remoteConfig.configB).start : 0;
        this.adInterval = remoteConfig != null ? (RemoteLoadConfig.isNewConfig() ? remoteConfig.configA : remoteConfig.configB).step : 0;
    }

    public final boolean isTaskInList(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // An empty id never matches, even if some brief had an empty id.
        if ((id.length() == 0)) {
            return false;
        } else {
            Iterable fullList;
            Resource<RecTaskBriefList> value = taskListLiveData.getValue();
            RecTaskBriefList data = value != null ? value.data : null;
            // Before the first successful load, or after an error, which publishes null data,
            // there is no list and the answer is false.
            if (data != null) {
                fullList = data.getFullList();
            } else {
                fullList = null;
            }
            if (fullList != null) {
                for (PaintingTaskBrief next : (Iterable<PaintingTaskBrief>) fullList) {
                    if (Intrinsics.areEqual(next.getId(), id)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @UiThread
    public final void refreshTaskList(boolean forceUpdate) {
        AppLogger.info("RecommendTaskListResource", "refreshTaskList, taskId: " + taskId
                + ", forceUpdate: " + forceUpdate);

        Resource<RecTaskBriefList> value = taskListLiveData.getValue();
        // While the last published value is LOADING a second call returns here, so at most one
        // load runs at a time.
        if (value != null && value.isLoading()) {
            return;
        }

        // The previous data rides along with LOADING so observers can keep showing it; on the very
        // first call it is null.
        taskListLiveData.setValue(new Resource<>(LoadStatus.LOADING, value != null ? value.data : null, null));
        // Load on a background scheduler and deliver the result on the main thread.
        Single.create(new CallbackDispatcher3(this, 3)).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
            @Override
            public final void onError(Throwable e) {
                // The error drops the previous data, so isTaskInList answers false until the next
                // successful load.
                taskListLiveData.setValue(new Resource<>(LoadStatus.ERROR, null, e.getMessage()));
            }

            @Override
            public final void onSubscribe(Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }

            @Override
            public final void onSuccess(Object obj) {
                RecTaskBriefList t = (RecTaskBriefList) obj;
                Intrinsics.checkNotNullParameter(t, "t");
                taskListLiveData.setValue(new Resource<>(LoadStatus.SUCCESS, t, null));
            }
        });
    }
}
