package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Query;

import com.norsalix.art.database.entity.AchievementInfo;

import java.util.ArrayList;

/**
 * Room DAO of achievement_info; AchievementDao implements it.
 */
@Dao
public interface AchieveDataConverter {
    @Query("SELECT * FROM achievement_info")
    ArrayList<AchievementInfo> getAllAchievements();
}
