package com.ixvonix.lib;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Changes only the status column. An id that matches no row changes nothing.
 */
public final class UpdateStatusStatement extends SharedSQLiteStatement {
    public UpdateStatusStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE resource_status SET status = ? WHERE id = ?";
    }
}
