/*
 * Loads achievement progress for display. The constructor starts loadAchievements, which posts
 * LOADING, runs readAchievements on the computation scheduler, and then posts SUCCESS or ERROR on
 * the main thread. readAchievements writes database values into the achievement objects held in
 * AchievementManager.achievementMap, so the updated levels and data stay on those shared objects
 * after the load.
 */
package com.ixvonix.lib;

import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.entity.AchievementInfo;
import com.norsalix.art.model.Achievement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AchievementsViewModel {
    public static final int INIT_MARKER = 0;
    public MutableLiveData<Resource<List<Achievement>>> achievements = new MutableLiveData<>();

    public AchievementsViewModel() {
        this.loadAchievements();
    }

    /**
     * Reads the saved progress of every achievement from the database onto the known achievements
     * and posts them sorted by id; an empty result is posted as an error.
     */
    @UiThread
    public final void loadAchievements() {
        // setValue posts synchronously, so this call must run on the main thread.
        this.achievements.setValue(new Resource<>(LoadStatus.LOADING, null, null));
        Single.fromCallable(AchievementsViewModel::readAchievements)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> achievements.setValue(list.isEmpty()
                                ? new Resource<>(LoadStatus.ERROR, null, "achievement list is empty")
                                : new Resource<>(LoadStatus.SUCCESS, list, null)),
                        error -> achievements.setValue(new Resource<>(LoadStatus.ERROR, null, error.getMessage())));
    }

    static List<Achievement> readAchievements() {
        for (AchievementInfo info : AppDatabaseHolder.Companion.getInstance().achievementDao().getAllAchievements()) {
            Achievement achievement = AchievementManager.achievementMap.get(info.id);
            // A database row whose id has no known achievement is ignored.
            if (achievement == null) continue;
            achievement.setCollectedLevel(info.collectLevel);
            // The set is cleared first, so a reload replaces the saved data instead of adding to
            // it. A null or empty string leaves the set empty, and a string such as "a, b" becomes
            // the two entries a and b.
            achievement.getAchieveDataSet().clear();
            if (info.achieveDataSet != null && !info.achieveDataSet.isEmpty()) {
                achievement.getAchieveDataSet().addAll(Arrays.asList(info.achieveDataSet.split(", ")));
            }
        }
        // Every known achievement is returned, including those with no database row, so the list
        // is empty only when the map is empty.
        List<Achievement> list = new ArrayList<>(AchievementManager.achievementMap.values());
        list.sort((a, b) -> Integer.compare(a.getAchievementId(), b.getAchievementId()));
        return list;
    }
}
