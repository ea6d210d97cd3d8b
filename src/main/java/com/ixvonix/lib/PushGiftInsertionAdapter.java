/*
 * Room insertion adapter that writes a PushGift's id and updated time into push_gift_info,
 * replacing any row it conflicts with.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.PushGift;

public final class PushGiftInsertionAdapter extends EntityInsertionAdapter<PushGift> {
   public PushGiftInsertionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public void bind(SupportSQLiteStatement statement, PushGift gift) {
      // Placeholder 1 takes the id, bound as SQL NULL when it is null; placeholder 2 takes
      // updatedTime as a long, matching the column order in createQuery.
      if (gift.id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, gift.id);
      }

      statement.bindLong(2, gift.updatedTime);
   }

   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `push_gift_info` (`id`,`updated_time`) VALUES (?,?)";
   }
}
