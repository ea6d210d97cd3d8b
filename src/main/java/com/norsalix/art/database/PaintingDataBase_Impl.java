/*
 * Implements the SQLite side of PaintingDataBase for thirteen tables. createOpenHelper wraps a
 * RoomOpenHelper whose anonymous delegate creates, drops and validates those tables, and the
 * configured factory turns that callback into the open helper. When a connection opens, the
 * delegate stores it in mDatabase and starts invalidation tracking before any registered callbacks
 * run, and createInvalidationTracker names the same thirteen tables so changes to them can reach
 * observers. clearAllTables empties every table in one transaction and then compacts the file. The
 * converter, auto-migration-spec and auto-migration methods all report that nothing extra has to
 * be supplied.
 */
package com.norsalix.art.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixvonix.lib.AchieveDataConverter;
import com.ixvonix.lib.ResourceStateAccess;
import com.ixvonix.lib.AchievementDao;
import com.ixvonix.lib.LuckyFlopCountDao;
import com.ixvonix.lib.ResourceStateDao;
import com.ixvonix.lib.BriefDao;
import com.ixvonix.lib.ModuleEventDao;
import com.ixvonix.lib.TaskConverter;
import com.ixvonix.lib.ModuleThemeConverter;
import com.ixvonix.lib.ModuleThemeDao;
import com.ixvonix.lib.TaskDao;
import com.ixvonix.lib.ModuleEventDao2;
import com.ixvonix.lib.UnlockTaskConverter;
import com.ixvonix.lib.UnlockTaskDao;
import com.ixvonix.lib.GiftConverter;
import com.ixvonix.lib.GiftDao;
import com.ixvonix.lib.DiscoverPictureDao;
import com.ixvonix.lib.DiscoverPictureInfoDao;
import com.ixvonix.lib.ExecuteStateConverter;
import com.ixvonix.lib.ExecuteStateDao;
import com.ixvonix.lib.IabInfoDaoInterface;
import com.ixvonix.lib.IabInfoDao;
import com.ixvonix.lib.PushGiftConverter;
import com.ixvonix.lib.PushGiftDao;
import com.ixvonix.lib.IabConverter;
import com.ixvonix.lib.BadgeDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each of the thirteen tables appears in five places: the CREATE statements, the DROP statements,
 * the expected layout in onValidateSchema, the name list in createInvalidationTracker and the
 * DELETE statements in clearAllTables. Adding, renaming or retyping a table or column means
 * changing every place that mentions it, or the schema check, change notification or clearing will
 * disagree with the real tables.
 */
public final class PaintingDataBase_Impl extends PaintingDataBase {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Every DAO reference field is volatile, so a reference written by one thread is seen by other
     * threads without a lock; nothing in the shown methods reads or writes these fields.
     */
    public volatile ResourceStateDao _resourceStateDao;

    public volatile IabInfoDao _iabInfoDao;

    public volatile TaskDao _taskDao;

    public volatile BriefDao _briefDao;

    public volatile ExecuteStateDao _executeStateDao;

    public volatile DiscoverPictureInfoDao _discoverPictureInfoDao;

    public volatile BadgeDao _badgeDao;

    public volatile AchievementDao _achievementDao;

    public volatile GiftDao _giftDao;

    public volatile PushGiftDao _pushGiftDao;

    public volatile UnlockTaskDao _unlockTaskDao;

    public volatile ModuleThemeDao _moduleThemeDao;

    public volatile ModuleEventDao2 _moduleEventDao;

    /**
     * Builds the open helper in two steps. First it creates a RoomOpenHelper callback that carries
     * the schema version, the delegate below and two identity hashes. Then it hands that callback,
     * together with the context and database name from the configuration, to the configured
     * sqliteOpenHelperFactory. The returned helper does not open the file yet; the delegate
     * methods run only when a connection is first requested.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 45 is the schema version given to RoomOpenHelper. It is compared with the version stored
        // in the file to decide whether createAllTables/onCreate or the migration path with
        // onPreMigrate, onValidateSchema and onPostMigrate runs. The two strings after the
        // delegate are the current identity hash and an alternative hash that is also accepted
        // when the stored hash is checked on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(45) {
            // Runs on a brand-new file and after dropAllTables during a destructive migration.
            // Every statement uses IF NOT EXISTS, so a repeated call leaves existing tables and
            // their rows untouched instead of failing.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The integer id is the whole primary key, and all three columns are NOT NULL.
                // This matches the notNull=true and key position 1 recorded for this table in
                // onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_info` (`id` INTEGER NOT NULL, `achieve_achieve_data_set` TEXT NOT NULL, `collect_level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by a TEXT id; all seven columns are NOT NULL, so every row must carry
                // regions, status, time, count, seconds and colour values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `execute_state` (`id` TEXT NOT NULL, `executed_regions` TEXT NOT NULL, `status` TEXT NOT NULL, `updated_time` INTEGER NOT NULL, `section_count` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `lock_color` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `gift_info` (`id` TEXT NOT NULL, `updated_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // This is the only column here with a DEFAULT clause. The expected layout in
                // onValidateSchema records the same default as the string "0", and the two must
                // stay identical for the table check to pass.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `push_gift_info` (`id` TEXT NOT NULL, `updated_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // This is the widest table, with 31 columns. Columns without NOT NULL, such as
                // previewClean, url, is_collect or collect_time, accept NULL, and the validator
                // marks exactly those with notNull=false.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `resource_status` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `preview` TEXT NOT NULL, `previewClean` TEXT, `previewSquare` TEXT, `previewFinish` TEXT, `finish` TEXT, `url` TEXT, `status` TEXT, `parent_theme_id` TEXT, `is_collect` INTEGER, `collect_time` INTEGER, `sub_script` INTEGER NOT NULL, `sub_new` INTEGER NOT NULL, `task_type` INTEGER NOT NULL, `preview_animation` TEXT, `show_gray` INTEGER NOT NULL, `unit_price` INTEGER NOT NULL, `music` TEXT, `remove_watermark` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `owner` TEXT, `ugc_reported` INTEGER NOT NULL, `ugc_liked` INTEGER NOT NULL, `ugc_own` INTEGER NOT NULL, `blind` INTEGER NOT NULL, `anim_url` TEXT, `designer_name` TEXT, `block` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // task_list_key is the only nullable column here. The other flags are INTEGER NOT
                // NULL, so boolean-like values have to be stored as numbers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task_info` (`id` TEXT NOT NULL, `task_list_key` TEXT, `daily_tag` INTEGER NOT NULL, `is_module` INTEGER NOT NULL, `is_ugc` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `module_theme_info` (`id` TEXT NOT NULL, `task_id_list` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `unlock_task_info` (`id` TEXT NOT NULL, `unlock_by` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `module_event_info` (`id` TEXT NOT NULL, `task_id_list` TEXT NOT NULL, `claimed_reward_list` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // This is the only table keyed by a column other than id: sku_id is the primary
                // key, so one row exists per sku_id, and writing the same sku_id again hits the
                // key constraint.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `iab_info` (`sku_id` TEXT NOT NULL, `purchase_token` TEXT NOT NULL, `auto_renewing` INTEGER NOT NULL, `purchase_state` INTEGER NOT NULL, `order_id` TEXT NOT NULL, PRIMARY KEY(`sku_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `badge_info` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `img` TEXT, `img2` TEXT, `opened_at` INTEGER NOT NULL, `hint_reward_count` INTEGER NOT NULL, `hint_rewarded` INTEGER NOT NULL, `ad_reward_count` INTEGER NOT NULL, `ad_rewarded` INTEGER NOT NULL, `task_id_list` TEXT NOT NULL, `in_progress_task_id_list` TEXT NOT NULL, `finished_task_id_list` TEXT NOT NULL, `collected_time` INTEGER, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows
                // are deleted, and it keeps the last id in the sqlite_sequence table. The next
                // table's id behaves the same way.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `discover_picture_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `task_list_json` TEXT NOT NULL, `task_list_type` INTEGER NOT NULL, `date` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lucky_flop_count_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `flipped_count` INTEGER NOT NULL, `date` TEXT NOT NULL)");
                // A one-row bookkeeping table that is not part of the thirteen data tables. It is
                // never dropped, cleared or tracked by the other methods here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps exactly one row, so running this
                // statement again overwrites the stored hash instead of adding a second row. The
                // hash written here is the same string passed to RoomOpenHelper as the current
                // identity hash, and the check on open compares against it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae16d0a9cd6581523b386f14d34ed70d')");
            }

            // Drops every data table during a destructive migration; createAllTables is then
            // expected to rebuild them empty. IF EXISTS lets this run on a file where some tables
            // were never created.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `achievement_info`");
                _db.execSQL("DROP TABLE IF EXISTS `execute_state`");
                _db.execSQL("DROP TABLE IF EXISTS `gift_info`");
                _db.execSQL("DROP TABLE IF EXISTS `push_gift_info`");
                _db.execSQL("DROP TABLE IF EXISTS `resource_status`");
                _db.execSQL("DROP TABLE IF EXISTS `task_info`");
                _db.execSQL("DROP TABLE IF EXISTS `module_theme_info`");
                _db.execSQL("DROP TABLE IF EXISTS `unlock_task_info`");
                _db.execSQL("DROP TABLE IF EXISTS `module_event_info`");
                _db.execSQL("DROP TABLE IF EXISTS `iab_info`");
                _db.execSQL("DROP TABLE IF EXISTS `badge_info`");
                _db.execSQL("DROP TABLE IF EXISTS `discover_picture_info`");
                _db.execSQL("DROP TABLE IF EXISTS `lucky_flop_count_info`");
                // Registered callbacks hear about the destructive migration only after all
                // thirteen DROP statements have run. The index loop reads the size once before it
                // starts.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Nothing is created here; the tables already exist from createAllTables, and this
            // step only forwards the newly created database to each registered callback in list
            // order.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs each time a connection opens, after any creation or migration.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before invalidation tracking starts and before callbacks
                // run, so the tracker and any callback that uses the database through this object
                // see the connection that has just opened.
                mDatabase = _db;
                // Lets the invalidation tracker set up its bookkeeping on this connection, so
                // later writes to the thirteen tracked tables can be reported to observers.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before any migration step and clears FTS content-sync triggers from the file,
            // so migrations start without them in place.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // No clean-up is required once migrations have finished.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the existing file against the expected layout of all thirteen tables, in the
            // same order as createAllTables. It stops at the first table that differs and returns
            // a failure whose message shows the expected and found layouts. Only if every table
            // matches does it reach the final valid result.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity matches this table's column count, 3. In each TableInfo.Column
                // the arguments are: name, declared type, whether it is NOT NULL, position in the
                // primary key (1 for the first key column, 0 for a column outside the key), and
                // the default value as text or null.
                final HashMap<String, TableInfo.Column> _columnsAchievementInfo = new HashMap<String, TableInfo.Column>(3);
                _columnsAchievementInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAchievementInfo.put("achieve_achieve_data_set", new TableInfo.Column("achieve_achieve_data_set", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAchievementInfo.put("collect_level", new TableInfo.Column("collect_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets mean the table on disk must have no foreign
                // keys and no indices. Adding either to the CREATE statement without adding it
                // here would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAchievementInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAchievementInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAchievementInfo = new TableInfo("achievement_info", _columnsAchievementInfo, _foreignKeysAchievementInfo, _indicesAchievementInfo);
                // TableInfo.read asks SQLite for the live table's columns, keys and indices. A
                // missing table comes back with no columns, so it also fails the equality check
                // below.
                final TableInfo _existingAchievementInfo = TableInfo.read(_db, "achievement_info");
                // Equality compares the table name, each column's type, nullability, key position
                // and default, and the foreign-key and index sets. Column order does not matter
                // because the columns are held in a map keyed by name.
                if (!_infoAchievementInfo.equals(_existingAchievementInfo)) {
                    // Returning immediately means a schema with several mismatching tables reports
                    // only the first one in this order; fixing it and reopening then reveals the
                    // next one.
                    return new RoomOpenHelper.ValidationResult(false, "achievement_info(com.norsalix.art.database.entity.AchievementInfo).\n"
                            + " Expected:\n" + _infoAchievementInfo + "\n"
                            + " Found:\n" + _existingAchievementInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsExecuteState = new HashMap<String, TableInfo.Column>(7);
                _columnsExecuteState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteState.put("executed_regions", new TableInfo.Column("executed_regions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteState.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteState.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteState.put("section_count", new TableInfo.Column("section_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteState.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteState.put("lock_color", new TableInfo.Column("lock_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExecuteState = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExecuteState = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExecuteState = new TableInfo("execute_state", _columnsExecuteState, _foreignKeysExecuteState, _indicesExecuteState);
                final TableInfo _existingExecuteState = TableInfo.read(_db, "execute_state");
                if (!_infoExecuteState.equals(_existingExecuteState)) {
                    return new RoomOpenHelper.ValidationResult(false, "execute_state(com.norsalix.art.database.entity.ExecuteState).\n"
                            + " Expected:\n" + _infoExecuteState + "\n"
                            + " Found:\n" + _existingExecuteState);
                }
                final HashMap<String, TableInfo.Column> _columnsGiftInfo = new HashMap<String, TableInfo.Column>(2);
                _columnsGiftInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGiftInfo.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGiftInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGiftInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGiftInfo = new TableInfo("gift_info", _columnsGiftInfo, _foreignKeysGiftInfo, _indicesGiftInfo);
                final TableInfo _existingGiftInfo = TableInfo.read(_db, "gift_info");
                if (!_infoGiftInfo.equals(_existingGiftInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "gift_info(com.norsalix.art.database.entity.Gift).\n"
                            + " Expected:\n" + _infoGiftInfo + "\n"
                            + " Found:\n" + _existingGiftInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsPushGiftInfo = new HashMap<String, TableInfo.Column>(2);
                _columnsPushGiftInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // The default "0" must equal the DEFAULT 0 written in createAllTables. For
                // example, an existing push_gift_info whose updated_time has no default would read
                // back with a null default, fail equals, and produce this table's Expected/Found
                // message.
                _columnsPushGiftInfo.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPushGiftInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPushGiftInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPushGiftInfo = new TableInfo("push_gift_info", _columnsPushGiftInfo, _foreignKeysPushGiftInfo, _indicesPushGiftInfo);
                final TableInfo _existingPushGiftInfo = TableInfo.read(_db, "push_gift_info");
                if (!_infoPushGiftInfo.equals(_existingPushGiftInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "push_gift_info(com.norsalix.art.database.entity.PushGift).\n"
                            + " Expected:\n" + _infoPushGiftInfo + "\n"
                            + " Found:\n" + _existingPushGiftInfo);
                }
                // Capacity 31 matches the 31 columns of resource_status, so the map is sized to
                // hold them all without growing.
                final HashMap<String, TableInfo.Column> _columnsResourceStatus = new HashMap<String, TableInfo.Column>(31);
                _columnsResourceStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("preview", new TableInfo.Column("preview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull=false here mirrors previewClean having no NOT NULL in the CREATE
                // statement. Flipping either side alone makes this table fail validation.
                _columnsResourceStatus.put("previewClean", new TableInfo.Column("previewClean", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("previewSquare", new TableInfo.Column("previewSquare", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("previewFinish", new TableInfo.Column("previewFinish", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("finish", new TableInfo.Column("finish", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("parent_theme_id", new TableInfo.Column("parent_theme_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // is_collect and collect_time are INTEGER columns that accept NULL, unlike most
                // INTEGER columns in this table, so reading them cannot assume a number is
                // present.
                _columnsResourceStatus.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("collect_time", new TableInfo.Column("collect_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("sub_script", new TableInfo.Column("sub_script", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("sub_new", new TableInfo.Column("sub_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_type", new TableInfo.Column("task_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("preview_animation", new TableInfo.Column("preview_animation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("show_gray", new TableInfo.Column("show_gray", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("unit_price", new TableInfo.Column("unit_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("music", new TableInfo.Column("music", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("remove_watermark", new TableInfo.Column("remove_watermark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("ugc_reported", new TableInfo.Column("ugc_reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("ugc_liked", new TableInfo.Column("ugc_liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("ugc_own", new TableInfo.Column("ugc_own", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("blind", new TableInfo.Column("blind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("anim_url", new TableInfo.Column("anim_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("designer_name", new TableInfo.Column("designer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("block", new TableInfo.Column("block", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // date is the last NOT NULL column in the CREATE statement, and it has no default,
                // so every inserted row must supply it explicitly.
                _columnsResourceStatus.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResourceStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesResourceStatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoResourceStatus = new TableInfo("resource_status", _columnsResourceStatus, _foreignKeysResourceStatus, _indicesResourceStatus);
                final TableInfo _existingResourceStatus = TableInfo.read(_db, "resource_status");
                if (!_infoResourceStatus.equals(_existingResourceStatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "resource_status(com.norsalix.art.database.entity.ResourceState).\n"
                            + " Expected:\n" + _infoResourceStatus + "\n"
                            + " Found:\n" + _existingResourceStatus);
                }
                final HashMap<String, TableInfo.Column> _columnsTaskInfo = new HashMap<String, TableInfo.Column>(5);
                _columnsTaskInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskInfo.put("task_list_key", new TableInfo.Column("task_list_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskInfo.put("daily_tag", new TableInfo.Column("daily_tag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskInfo.put("is_module", new TableInfo.Column("is_module", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskInfo.put("is_ugc", new TableInfo.Column("is_ugc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaskInfo = new TableInfo("task_info", _columnsTaskInfo, _foreignKeysTaskInfo, _indicesTaskInfo);
                final TableInfo _existingTaskInfo = TableInfo.read(_db, "task_info");
                if (!_infoTaskInfo.equals(_existingTaskInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "task_info(com.norsalix.art.database.entity.TaskInfo).\n"
                            + " Expected:\n" + _infoTaskInfo + "\n"
                            + " Found:\n" + _existingTaskInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsModuleThemeInfo = new HashMap<String, TableInfo.Column>(2);
                _columnsModuleThemeInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModuleThemeInfo.put("task_id_list", new TableInfo.Column("task_id_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysModuleThemeInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesModuleThemeInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoModuleThemeInfo = new TableInfo("module_theme_info", _columnsModuleThemeInfo, _foreignKeysModuleThemeInfo, _indicesModuleThemeInfo);
                final TableInfo _existingModuleThemeInfo = TableInfo.read(_db, "module_theme_info");
                if (!_infoModuleThemeInfo.equals(_existingModuleThemeInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "module_theme_info(com.norsalix.art.database.entity.ModuleThemeInfo).\n"
                            + " Expected:\n" + _infoModuleThemeInfo + "\n"
                            + " Found:\n" + _existingModuleThemeInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsUnlockTaskInfo = new HashMap<String, TableInfo.Column>(2);
                _columnsUnlockTaskInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnlockTaskInfo.put("unlock_by", new TableInfo.Column("unlock_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUnlockTaskInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUnlockTaskInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUnlockTaskInfo = new TableInfo("unlock_task_info", _columnsUnlockTaskInfo, _foreignKeysUnlockTaskInfo, _indicesUnlockTaskInfo);
                final TableInfo _existingUnlockTaskInfo = TableInfo.read(_db, "unlock_task_info");
                if (!_infoUnlockTaskInfo.equals(_existingUnlockTaskInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "unlock_task_info(com.norsalix.art.database.entity.UnlockTaskInfo).\n"
                            + " Expected:\n" + _infoUnlockTaskInfo + "\n"
                            + " Found:\n" + _existingUnlockTaskInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsModuleEventInfo = new HashMap<String, TableInfo.Column>(3);
                _columnsModuleEventInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModuleEventInfo.put("task_id_list", new TableInfo.Column("task_id_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModuleEventInfo.put("claimed_reward_list", new TableInfo.Column("claimed_reward_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysModuleEventInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesModuleEventInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoModuleEventInfo = new TableInfo("module_event_info", _columnsModuleEventInfo, _foreignKeysModuleEventInfo, _indicesModuleEventInfo);
                final TableInfo _existingModuleEventInfo = TableInfo.read(_db, "module_event_info");
                if (!_infoModuleEventInfo.equals(_existingModuleEventInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "module_event_info(com.norsalix.art.database.entity.ModuleEventInfo).\n"
                            + " Expected:\n" + _infoModuleEventInfo + "\n"
                            + " Found:\n" + _existingModuleEventInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsIabInfo = new HashMap<String, TableInfo.Column>(5);
                // sku_id carries key position 1, matching PRIMARY KEY(`sku_id`); this table has no
                // column named id.
                _columnsIabInfo.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIabInfo.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIabInfo.put("auto_renewing", new TableInfo.Column("auto_renewing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIabInfo.put("purchase_state", new TableInfo.Column("purchase_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIabInfo.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIabInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIabInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIabInfo = new TableInfo("iab_info", _columnsIabInfo, _foreignKeysIabInfo, _indicesIabInfo);
                final TableInfo _existingIabInfo = TableInfo.read(_db, "iab_info");
                if (!_infoIabInfo.equals(_existingIabInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "iab_info(com.norsalix.art.database.entity.IabInfo).\n"
                            + " Expected:\n" + _infoIabInfo + "\n"
                            + " Found:\n" + _existingIabInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsBadgeInfo = new HashMap<String, TableInfo.Column>(14);
                _columnsBadgeInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("img2", new TableInfo.Column("img2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("opened_at", new TableInfo.Column("opened_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("hint_reward_count", new TableInfo.Column("hint_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("hint_rewarded", new TableInfo.Column("hint_rewarded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("ad_reward_count", new TableInfo.Column("ad_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("ad_rewarded", new TableInfo.Column("ad_rewarded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("task_id_list", new TableInfo.Column("task_id_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("in_progress_task_id_list", new TableInfo.Column("in_progress_task_id_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadgeInfo.put("finished_task_id_list", new TableInfo.Column("finished_task_id_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // collected_time is the only nullable INTEGER in badge_info; the three list
                // columns above are TEXT NOT NULL.
                _columnsBadgeInfo.put("collected_time", new TableInfo.Column("collected_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBadgeInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBadgeInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBadgeInfo = new TableInfo("badge_info", _columnsBadgeInfo, _foreignKeysBadgeInfo, _indicesBadgeInfo);
                final TableInfo _existingBadgeInfo = TableInfo.read(_db, "badge_info");
                if (!_infoBadgeInfo.equals(_existingBadgeInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "badge_info(com.norsalix.art.database.entity.BadgeInfo).\n"
                            + " Expected:\n" + _infoBadgeInfo + "\n"
                            + " Found:\n" + _existingBadgeInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsDiscoverPictureInfo = new HashMap<String, TableInfo.Column>(5);
                // The column description has no field for AUTOINCREMENT, so for this id only the
                // type INTEGER, NOT NULL and key position 1 are compared. A table with the same
                // columns but no AUTOINCREMENT would still pass.
                _columnsDiscoverPictureInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiscoverPictureInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiscoverPictureInfo.put("task_list_json", new TableInfo.Column("task_list_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiscoverPictureInfo.put("task_list_type", new TableInfo.Column("task_list_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiscoverPictureInfo.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDiscoverPictureInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDiscoverPictureInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDiscoverPictureInfo = new TableInfo("discover_picture_info", _columnsDiscoverPictureInfo, _foreignKeysDiscoverPictureInfo, _indicesDiscoverPictureInfo);
                final TableInfo _existingDiscoverPictureInfo = TableInfo.read(_db, "discover_picture_info");
                if (!_infoDiscoverPictureInfo.equals(_existingDiscoverPictureInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "discover_picture_info(com.norsalix.art.database.entity.DiscoverPictureInfo).\n"
                            + " Expected:\n" + _infoDiscoverPictureInfo + "\n"
                            + " Found:\n" + _existingDiscoverPictureInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsLuckyFlopCountInfo = new HashMap<String, TableInfo.Column>(4);
                // Same shape of id as discover_picture_info: an INTEGER key column whose
                // AUTOINCREMENT lies outside what this comparison checks.
                _columnsLuckyFlopCountInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLuckyFlopCountInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLuckyFlopCountInfo.put("flipped_count", new TableInfo.Column("flipped_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLuckyFlopCountInfo.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLuckyFlopCountInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLuckyFlopCountInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLuckyFlopCountInfo = new TableInfo("lucky_flop_count_info", _columnsLuckyFlopCountInfo, _foreignKeysLuckyFlopCountInfo, _indicesLuckyFlopCountInfo);
                final TableInfo _existingLuckyFlopCountInfo = TableInfo.read(_db, "lucky_flop_count_info");
                if (!_infoLuckyFlopCountInfo.equals(_existingLuckyFlopCountInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "lucky_flop_count_info(com.norsalix.art.database.entity.LuckyFlopCountInfo).\n"
                            + " Expected:\n" + _infoLuckyFlopCountInfo + "\n"
                            + " Found:\n" + _existingLuckyFlopCountInfo);
                }
                // Reached only after all thirteen tables have matched; a null message accompanies
                // the valid result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ae16d0a9cd6581523b386f14d34ed70d", "92ff31f6a36756083f6e58033155e7be");
        // The configuration name becomes the database file name, and the RoomOpenHelper callback
        // built above receives the create, upgrade and open events for that file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // Which SupportSQLiteOpenHelper implementation is used is decided by the factory in the
        // configuration, not by this method.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Creates the tracker that maps table names to change notifications for this database.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no table has a shadow content table to redirect to, and no view
        // depends on the tables listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The thirteen names must match the tables created above. A table left out of this list
        // would never have its changes reported to observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "achievement_info","execute_state","gift_info","push_gift_info","resource_status","task_info","module_theme_info","unlock_task_info","module_event_info","iab_info","badge_info","discover_picture_info","lucky_flop_count_info");
    }

    /**
     * Empties all thirteen tables while keeping their structure, then shrinks the file.
     */
    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, unless the database configuration allows
        // main-thread queries.
        super.assertNotMainThread();
        // Getting the writable database may open the file first, which runs the delegate's create,
        // migrate and onOpen steps before any DELETE is issued.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through RoomDatabase rather than directly on _db, so the
            // invalidation tracker is kept in step with it and the thirteen DELETE statements
            // commit or roll back as one unit.
            super.beginTransaction();
            // No table declares a foreign key, so the order of these DELETE statements cannot trip
            // a constraint.
            _db.execSQL("DELETE FROM `achievement_info`");
            _db.execSQL("DELETE FROM `execute_state`");
            _db.execSQL("DELETE FROM `gift_info`");
            _db.execSQL("DELETE FROM `push_gift_info`");
            _db.execSQL("DELETE FROM `resource_status`");
            _db.execSQL("DELETE FROM `task_info`");
            _db.execSQL("DELETE FROM `module_theme_info`");
            _db.execSQL("DELETE FROM `unlock_task_info`");
            _db.execSQL("DELETE FROM `module_event_info`");
            _db.execSQL("DELETE FROM `iab_info`");
            _db.execSQL("DELETE FROM `badge_info`");
            _db.execSQL("DELETE FROM `discover_picture_info`");
            _db.execSQL("DELETE FROM `lucky_flop_count_info`");
            // Marks the transaction successful only after every DELETE has run. If any statement
            // throws, this line is skipped and endTransaction rolls back the rows already deleted.
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so the transaction is closed whether the deletes
            // succeeded or threw; after a throw, the remaining clean-up still runs before the
            // exception propagates.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside an open transaction, so it is skipped if the caller had
            // already opened an outer transaction that is still active after endTransaction.
            if (!_db.inTransaction()) {
                // Rebuilds the file so the space freed by the deletes is given back instead of
                // staying in the file as free pages.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Each class in the map is paired with an empty list, so none of them needs a converter
     * instance passed in when the database is built. A new entry with a non-empty list would make
     * that converter a required build-time argument.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AchieveDataConverter.class, Collections.emptyList());
        _typeConvertersMap.put(ExecuteStateConverter.class, Collections.emptyList());
        _typeConvertersMap.put(GiftConverter.class, Collections.emptyList());
        _typeConvertersMap.put(PushGiftConverter.class, Collections.emptyList());
        _typeConvertersMap.put(ResourceStateAccess.class, Collections.emptyList());
        _typeConvertersMap.put(TaskConverter.class, Collections.emptyList());
        _typeConvertersMap.put(ModuleEventDao.class, Collections.emptyList());
        _typeConvertersMap.put(UnlockTaskConverter.class, Collections.emptyList());
        _typeConvertersMap.put(ModuleThemeConverter.class, Collections.emptyList());
        _typeConvertersMap.put(IabInfoDaoInterface.class, Collections.emptyList());
        _typeConvertersMap.put(IabConverter.class, Collections.emptyList());
        _typeConvertersMap.put(DiscoverPictureDao.class, Collections.emptyList());
        _typeConvertersMap.put(LuckyFlopCountDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * An empty set means no AutoMigrationSpec instance has to be provided for this database.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * The autoMigrationSpecs argument is ignored here because no automatic migration is
     * contributed.
     */
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // A fixed-size empty list, so upgrades rely only on migrations given through the database
        // configuration.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }
}
