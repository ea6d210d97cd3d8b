/*
 * Room shared statement whose query deletes every row of push_gift_info, with no parameters to
 * bind.
 */
package com.ixvonix.lib;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PushGiftDeleteStatement extends SharedSQLiteStatement {
   public PushGiftDeleteStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM push_gift_info";
   }
}
