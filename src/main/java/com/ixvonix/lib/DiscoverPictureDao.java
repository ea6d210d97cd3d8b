/*
 * Stores a task list as Gson JSON in discover_picture_info, keyed by the current user and today's
 * date. Each helper first looks up today's row. If there is none, it inserts a new
 * DiscoverPictureInfo; otherwise it rewrites the row's JSON through an update query. A null user
 * id becomes the empty string for both the lookup and the write. saveTaskList works through
 * DiscoverPictureInfoDao and passes 1 as the first constructor argument. saveTaskListFromDao uses
 * this interface's own queries, which match task_list_type 2, and passes 2 instead.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.google.gson.Gson;
import com.norsalix.art.database.entity.DiscoverPictureInfo;

import java.util.List;

@Dao
public interface DiscoverPictureDao {

    public static final class DiscoverPictureDaoHelper {
        @Transaction
        public static void saveTaskList(DiscoverPictureInfoDao discoverPictureInfoDao, List list) {
            // Whether a row exists today decides between insert and update. The lookup uses the
            // same user id and today's date that the write will use.
            DiscoverPictureInfo loadTodayInfo = loadTodayInfo(discoverPictureInfoDao);
            if (loadTodayInfo == null) {
                String userId = LoginHelper.getUserId();
                if (userId == null) {
                    userId = "";
                }
                // Gson writes a null list as the text null rather than returning null, so the row
                // always receives some JSON string here.
                String json = new Gson().toJson(list);
                if (json == null) {
                    json = "";
                }
                String date = CommonHelper.today();
                discoverPictureInfoDao.insertPictureInfoAlt(new DiscoverPictureInfo(1, 1, userId, json, date, 0));
                return;
            }
            String json2 = new Gson().toJson(list);
            String userId2 = LoginHelper.getUserId();
            String str = userId2 != null ? userId2 : "";
            String date2 = CommonHelper.today();
            discoverPictureInfoDao.updateTaskListType1(str, date2, json2);
        }

        /**
         * Because the date comes from CommonHelper.today(), the row this finds changes once the
         * day rolls over, and the next save then inserts a new row.
         */
        public static DiscoverPictureInfo loadTodayInfo(DiscoverPictureInfoDao discoverPictureInfoDao) {
            String userId = LoginHelper.getUserId();
            if (userId == null) {
                userId = "";
            }
            String date = CommonHelper.today();
            return discoverPictureInfoDao.findTaskListType1(userId, date);
        }

        @Transaction
        public static void saveTaskListFromDao(DiscoverPictureDao discoverPictureDao, List list) {
            DiscoverPictureInfo loadTodayInfoFromDao = loadTodayInfoFromDao(discoverPictureDao);
            if (loadTodayInfoFromDao == null) {
                String userId = LoginHelper.getUserId();
                if (userId == null) {
                    userId = "";
                }
                String json = new Gson().toJson(list);
                if (json == null) {
                    json = "";
                }
                String date = CommonHelper.today();
                discoverPictureDao.insertPictureInfo(new DiscoverPictureInfo(2, 1, userId, json, date, 0));
                return;
            }
            String json2 = new Gson().toJson(list);
            String userId2 = LoginHelper.getUserId();
            String str = userId2 != null ? userId2 : "";
            String date2 = CommonHelper.today();
            discoverPictureDao.updateTaskList(str, date2, json2);
        }

        /**
         * Returns whatever getPictureInfo finds for the current user today, which is null when no
         * type 2 row exists yet.
         */
        public static DiscoverPictureInfo loadTodayInfoFromDao(DiscoverPictureDao discoverPictureDao) {
            String userId = LoginHelper.getUserId();
            if (userId == null) {
                userId = "";
            }
            String date = CommonHelper.today();
            return discoverPictureDao.getPictureInfo(userId, date);
        }
    }

    /**
     * Callers pass the user id, then the date, then the JSON, in that order.
     */
    @Query("UPDATE discover_picture_info SET task_list_json = :taskListJson where user_id = :userId AND date = :date AND task_list_type = 2")
    int updateTaskList(String str, String str2, String str3);

    /**
     * Yields null when nothing matches, and the save helper treats that as the cue to insert.
     */
    @Query("SELECT * FROM discover_picture_info WHERE user_id = :userId AND date = :date AND task_list_type = 2")
    DiscoverPictureInfo getPictureInfo(String str, String str2);

    @Insert(onConflict = 5)
    long insertPictureInfo(DiscoverPictureInfo discoverPictureInfo);
}
