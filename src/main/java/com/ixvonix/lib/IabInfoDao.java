/*
 * Room data access object for the iab_info table: it inserts or replaces purchase rows, deletes
 * all rows or those of one sku_id, and reads every row back as IabInfo objects. The constructor
 * builds one insertion adapter and two shared delete statements over the same database. Each
 * method first calls Room's assertNotSuspendingTransaction guard and then runs its SQL inside its
 * own transaction.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;

public final class IabInfoDao implements IabInfoDaoInterface {
    public final RoomDatabase database;
    public final com.ixvonix.lib.IabInfoInsertionAdapter insertionAdapter;
    public final com.ixvonix.lib.DeleteAllIabInfoStatement deleteAllStatement;
    public final com.ixvonix.lib.DeleteIabInfoBySkuStatement deleteBySkuStatement;

    public IabInfoDao(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new com.ixvonix.lib.IabInfoInsertionAdapter(__db);
        this.deleteAllStatement = new com.ixvonix.lib.DeleteAllIabInfoStatement(__db);
        this.deleteBySkuStatement = new com.ixvonix.lib.DeleteIabInfoBySkuStatement(__db);
    }

    @Override
    public final long insert(IabInfo iabInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter returns the new rowid; setTransactionSuccessful before endTransaction in
            // finally is what commits, and an exception skips it so the insert rolls back.
            long rowId = this.insertionAdapter.insertAndReturnId(iabInfo);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared compiled statement is handed back even when the delete throws.
        SupportSQLiteStatement _db = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            _db.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_db);
        }

    }

    public final int deleteBySku(String sku) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _db = this.deleteBySkuStatement.acquire();
        // The SKU fills the only placeholder, index 1; executeUpdateDelete then yields the count
        // of rows removed, 0 when no row has that sku_id.
        _db.bindString(1, sku);
        this.database.beginTransaction();

        int _result;
        try {
            _result = _db.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBySkuStatement.release(_db);
        }

        return _result;
    }

    public final ArrayList getAll() {
        String _sql = "SELECT * FROM iab_info";
        // The query has no placeholders, hence zero arguments; it is released in the inner finally
        // together with the cursor.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        ArrayList _result;
        try {
            Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                // Columns are looked up by name, so a table lacking any of these five throws
                // before a row is read.
                int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
                int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
                int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_renewing");
                int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_state");
                int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
                _result = new ArrayList<>(_cursor.getCount());

                while (_cursor.moveToNext()) {
                    String skuId = _cursor.isNull(_cursorIndexOfSkuId) ? null : _cursor.getString(_cursorIndexOfSkuId);
                    String purchaseToken = _cursor.isNull(_cursorIndexOfPurchaseToken) ? null : _cursor.getString(_cursorIndexOfPurchaseToken);
                    // The two integer columns are read without a null check, unlike the three text
                    // columns, which map SQL NULL to null.
                    int autoRenewing = _cursor.getInt(_cursorIndexOfAutoRenewing);
                    int purchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
                    String orderId = _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId);
                    // The IabInfo constructor takes the two ints first, then skuId, purchaseToken
                    // and orderId, an order unlike the column order.
                    _result.add(new IabInfo(autoRenewing, purchaseState, skuId, purchaseToken, orderId));
                }

                // Reached only after every row is copied; an exception while reading leaves the
                // transaction unmarked.
                this.database.setTransactionSuccessful();
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }

        // An empty table gives an empty list, not null.
        return _result;
    }
}
