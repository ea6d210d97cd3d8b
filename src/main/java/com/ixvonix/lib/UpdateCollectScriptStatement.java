package com.ixvonix.lib;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Parameters run is_collect, collect_time, sub_script, then id, matching updateCollectAndScript's
 * bind indices.
 */
public final class UpdateCollectScriptStatement extends SharedSQLiteStatement {
    public UpdateCollectScriptStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE resource_status SET is_collect = ?, collect_time = ?, sub_script = ? WHERE id = ?";
    }
}
