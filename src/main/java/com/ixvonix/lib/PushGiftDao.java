/*
 * Room data access class for push gifts; it keeps the database and builds an insertion adapter for
 * it at construction.
 */
package com.ixvonix.lib;

import androidx.room.RoomDatabase;

public final class PushGiftDao implements PushGiftConverter {
   public final RoomDatabase database;
   public final PushGiftInsertionAdapter insertAdapter;

   public PushGiftDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new PushGiftInsertionAdapter(database);
      // The delete statement is created but not kept.
      new PushGiftDeleteStatement(database);
   }
}
