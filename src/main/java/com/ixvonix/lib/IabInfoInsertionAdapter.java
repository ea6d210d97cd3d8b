/*
 * Binds an IabInfo's five fields to an INSERT OR REPLACE on iab_info, so a row that clashes on a
 * key column replaces the old row instead of failing; IabInfoDao.insert runs it inside a
 * transaction.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.IabInfo;

public final class IabInfoInsertionAdapter extends EntityInsertionAdapter {
    public IabInfoInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `iab_info` (`sku_id`,`purchase_token`,`auto_renewing`,`purchase_state`,`order_id`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        IabInfo value = (IabInfo) o;
        String text = value.skuId;
        // Null text goes through bindNull; positions are 1-based and must follow the column order
        // written in createQuery.
        if (text == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, text);
        }

        text = value.purchaseToken;
        if (text == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, text);
        }

        // The int fields widen to long for binding and need no null handling.
        statement.bindLong(3, value.autoRenewing);
        statement.bindLong(4, value.purchaseState);
        text = value.orderId;
        if (text == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, text);
        }

    }
}
