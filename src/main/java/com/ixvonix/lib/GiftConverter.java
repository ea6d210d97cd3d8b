package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import com.norsalix.art.database.entity.Gift;
import java.util.List;

/**
 * Room DAO of gift_info; GiftDao implements it.
 */
@Dao
public interface GiftConverter {
    @Insert(onConflict = 1)
    long insert(Gift gift);

    @Query("SELECT * FROM gift_info")
    List<Gift> getAll();
}
