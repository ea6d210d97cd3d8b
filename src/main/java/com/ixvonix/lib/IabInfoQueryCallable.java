/*
 * Reads every row of a Room query into a list of IabInfo entities inside a database transaction,
 * for callers that run it as a Callable off the main thread. The column indices are looked up once
 * by name. Each row then becomes one IabInfo, with null-aware reads for the text columns. The Room
 * query object is released when this callable is finalized.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class IabInfoQueryCallable implements Callable {
   public final IabInfoDao database;
   public final RoomSQLiteQuery query;

   public IabInfoQueryCallable(IabInfoDao dao, RoomSQLiteQuery query) {
      database = dao;
      this.query = query;
   }

   @Override
   public Object call() throws Exception {
      // The transaction is marked successful only after every row has been read. An exception
      // while reading ends it without that mark, so it rolls back.
      database.database.beginTransaction();
      ArrayList list;
      try {
         Cursor cursor = DBUtil.query(database.database, query, false, null);
         try {
            // getColumnIndexOrThrow throws if the query result lacks any of these columns, before
            // any row is read.
            int skuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku_id");
            int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_token");
            int autoRenewingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_renewing");
            int purchaseStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_state");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
            // The list is presized to the row count; a query with no rows returns an empty list,
            // not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               // The text columns keep SQL NULL as a Java null. The integer columns are read
               // directly with getInt.
               String skuId = cursor.isNull(skuIdIndex) ? null : cursor.getString(skuIdIndex);
               String purchaseToken = cursor.isNull(purchaseTokenIndex) ? null : cursor.getString(purchaseTokenIndex);
               int autoRenewing = cursor.getInt(autoRenewingIndex);
               int purchaseState = cursor.getInt(purchaseStateIndex);
               String orderId = cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex);
               list.add(new IabInfo(autoRenewing, purchaseState, skuId, purchaseToken, orderId));
            }
            database.database.setTransactionSuccessful();
         } finally {
            // The cursor is closed in its own finally block, before the transaction ends, even
            // when reading fails.
            cursor.close();
         }
      } finally {
         database.database.endTransaction();
      }
      return list;
   }

   @Override
   public void finalize() {
      // The query is released only when the callable is finalized, so the same query stays usable
      // for repeated call() invocations until then.
      query.release();
   }
}
