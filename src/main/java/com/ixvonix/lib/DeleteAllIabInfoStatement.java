/*
 * Room shared statement that empties the iab_info table; IabInfoDao acquires it, runs it in a
 * transaction and releases it.
 */
package com.ixvonix.lib;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllIabInfoStatement extends SharedSQLiteStatement {
    public DeleteAllIabInfoStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM iab_info";
    }
}
