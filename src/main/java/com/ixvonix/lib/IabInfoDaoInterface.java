package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;

/**
 * Room DAO of iab_info; IabInfoDao implements it.
 */
@Dao
public interface IabInfoDaoInterface {
    @Insert(onConflict = 1)
    long insert(IabInfo iabInfo);

    @Query("SELECT * FROM iab_info")
    ArrayList getAll();

    @Query("DELETE FROM iab_info WHERE sku_id = ?")
    int deleteBySku(String sku);

    @Query("DELETE FROM iab_info")
    void deleteAll();
}
