/*
 * Supplies Room's reusable compiled statement that deletes the resource_status row whose id equals
 * the single bound parameter.
 */
package com.ixvonix.lib;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
    public DeleteByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resource_status WHERE id = ?";
    }
}
