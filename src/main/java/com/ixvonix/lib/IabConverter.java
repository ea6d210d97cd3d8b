package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

/**
 * Room DAO of badge_info; BadgeDao implements it.
 */
@Dao
public interface IabConverter {
    @Insert(onConflict = 1)
    long insert(BadgeInfo badgeInfo);

    @Query("SELECT * FROM badge_info WHERE id = :id")
    BadgeInfo findById(String id);
}
