package com.ixvonix.lib;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Binds is_collect, collect_time, then id. An id that matches no row changes nothing.
 */
public final class UpdateCollectStatement extends SharedSQLiteStatement {
    public UpdateCollectStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE resource_status SET is_collect = ?, collect_time = ? WHERE id = ?";
    }
}
