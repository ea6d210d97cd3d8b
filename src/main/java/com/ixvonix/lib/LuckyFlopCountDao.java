/*
 * Keeps a per-user, per-day counter through BriefDao. queryCount looks up today's row for the
 * logged-in user. upsertCount either inserts a new row or writes back the stored count plus one.
 * When no user is logged in, the empty string stands in as the user id on both paths.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Transaction;

import com.norsalix.art.database.entity.LuckyFlopCountInfo;

@Dao
public interface LuckyFlopCountDao {

    public final class Helper {
        @Transaction
        public static void upsertCount(BriefDao briefDao) {
            String userId;
            // Uses the same lookup offered to callers, so null means no row exists yet for this
            // user today.
            LuckyFlopCountInfo info = queryCount(briefDao);
            if (info == null) {
                LoginHelper.Companion.getClass();
                String loggedInId = LoginHelper.getUserId();
                if (loggedInId != null) {
                    userId = loggedInId;
                } else {
                    userId = "";
                }
                // First call of the day: the new record gets the user id, today, and 1 in both
                // numeric slots.
                briefDao.insert(new LuckyFlopCountInfo(userId, 1, CommonHelper.today(), 1));
                return;
            }
            // E.g. a stored count of 4 is written back as 5 for the current user and today.
            int count = info.count + 1;
            LoginHelper.Companion.getClass();
            String currentId = LoginHelper.getUserId();
            briefDao.updateCount(count, currentId != null ? currentId : "", CommonHelper.today());
        }

        public static LuckyFlopCountInfo queryCount(BriefDao briefDao) {
            String userId;
            LoginHelper.Companion.getClass();
            String loggedInId = LoginHelper.getUserId();
            if (loggedInId != null) {
                userId = loggedInId;
            } else {
                userId = "";
            }
            return briefDao.getInfo(userId, CommonHelper.today());
        }
    }
}
