package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Transaction;

import com.norsalix.art.database.entity.ResourceState;

/**
 * Room DAO of resource_status; ResourceStateDao implements it.
 */
@Dao
public interface ResourceStateAccess {
    /** Inserts or replaces, keeping the stored parent theme and collect state. */
    @Transaction
    long save(ResourceState resourceState);
}
