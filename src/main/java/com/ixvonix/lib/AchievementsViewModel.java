package com.ixvonix.lib;

import io.reactivex.internal.operators.observable.ObservableCreate;
import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.Achievement;

import java.util.List;

public final class AchievementsViewModel {
    public static final int INIT_MARKER = 0;
    public MutableLiveData<Resource<List<Achievement>>> achievements = new MutableLiveData<>();

    /**
     * Loading starts as soon as the model is created.
     */
    public AchievementsViewModel() {
        this.loadAchievements();
    }

    @UiThread
    public final void loadAchievements() {
        Resource<List<Achievement>> loadingResource = new Resource<>(LoadStatus.LOADING, null, null);
        this.achievements.setValue(loadingResource);
        TaskResult2 loadedResult = (new ObservableCreate(new AchievementSubscriber())).subscribeOn(ComputationScheduler.INSTANCE);
        MainScheduler androidMainThread = SchedulerMain.mainThread();
        (new SingleObserveOn2(loadedResult, androidMainThread)).subscribe(new AchievementObserver(this));
    }
}
