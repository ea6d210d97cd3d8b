/*
 * Room shared statement deleting iab_info rows whose sku_id equals its single parameter, which
 * IabInfoDao.deleteBySku binds at index 1.
 */
package com.ixvonix.lib;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteIabInfoBySkuStatement extends SharedSQLiteStatement {
    public DeleteIabInfoBySkuStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM iab_info WHERE sku_id = ?";
    }
}
