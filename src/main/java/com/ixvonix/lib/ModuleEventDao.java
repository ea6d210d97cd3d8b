package com.ixvonix.lib;

import androidx.room.Dao;

/**
 * Room DAO that declares no methods, so no queries are generated for it.
 */
@Dao
public interface ModuleEventDao {
}
