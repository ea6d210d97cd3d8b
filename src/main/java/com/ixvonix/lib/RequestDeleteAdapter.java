/*
 * Room adapter that deletes one row from the requests table, matching the row's _id column against
 * the given entity.
 */
package com.ixvonix.lib;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tonyodev.fetch2.database.DownloadDatabase;
import com.tonyodev.fetch2.database.DownloadInfo;

public final class RequestDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public RequestDeleteAdapter(DownloadDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `requests` WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Binds the entity's field b to the only placeholder, which is index 1 because SQLite
        // binding is 1-based. The entity must be a DownloadInfo, or the cast throws.
        statement.bindLong(1, ((DownloadInfo) entity).b);
    }
}
