package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

/**
 * Room DAO of module_theme_info; ModuleThemeDao implements it.
 */
@Dao
public interface ModuleThemeConverter {
    @Insert(onConflict = 1)
    long insert(ModuleThemeInfo moduleThemeInfo);

    @Query("SELECT * FROM module_theme_info WHERE id = :id")
    ModuleThemeInfo findById(String id);
}
