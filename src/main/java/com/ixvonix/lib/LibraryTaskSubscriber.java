/*
 * Produces one emission for an RxJava Observable from one of two jobs, chosen by mode. Mode 0
 * searches every module event row, and if that finds nothing, every module theme row, for an entry
 * whose task list holds the task id. It emits a two-element array: "0" for an event or "1" for a
 * theme, then that entry's id. Any other mode filters the given task list by install channel,
 * drops repeated task ids and emits the result, or signals an error for a null or empty list.
 * Neither mode calls onComplete, so a subscriber sees at most one onNext or one onError.
 */
package com.ixvonix.lib;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.tasklist.LibraryTaskData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryTaskSubscriber implements ObservableOnSubscribe {
    public final int mode;
    public final Object source;
    public final Object argument;

    public LibraryTaskSubscriber(int mode, Object source, Object argument) {
        this.mode = mode;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        int mode = this.mode;
        switch (mode) {
            // Mode 0 expects source to be the activity and argument to be the task id String. A
            // wrong type throws ClassCastException, and a null in either throws from
            // checkNotNullParameter before any database work.
            case 0: {
                TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity) this.source;
                String taskId = (String) this.argument;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(taskId, "$id");
                ModuleEventDao2 moduleEventDao = AppDatabaseHolder.Companion.getInstance().moduleEventDao2();
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM module_event_info", 0);
                moduleEventDao.database.assertNotSuspendingTransaction();
                moduleEventDao.database.beginTransaction();
                ArrayList arrayList;
                try {
                    Cursor query = DBUtil.query(moduleEventDao.database, acquire, false, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "task_id_list");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "claimed_reward_list");
                        arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            // Each column gets an isNull check first, so a SQL NULL becomes a null
                            // field in ModuleEventInfo.
                            arrayList.add(new ModuleEventInfo(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)));
                        }
                        // The transaction is marked successful only after every row has been read.
                        // If reading throws, it stays unmarked when endTransaction runs.
                        moduleEventDao.database.setTransactionSuccessful();
                    } finally {
                        // The cursor is closed and the pooled query is released even when reading
                        // throws. Both happen before the outer finally ends the transaction.
                        query.close();
                        acquire.release();
                    }
                } finally {
                    moduleEventDao.database.endTransaction();
                }
                // The first event containing the task wins, even if its id is null
                String eventId = null;
                Iterator it = arrayList.iterator();
                events:
                while (it.hasNext()) {
                    ModuleEventInfo moduleEventInfo = (ModuleEventInfo) it.next();
                    Iterator it2 = moduleEventInfo.getTaskIds().iterator();
                    while (it2.hasNext()) {
                        // areEqual tolerates null on either side, so a null entry in an event's
                        // task list simply fails to match.
                        if (Intrinsics.areEqual((String) it2.next(), taskId)) {
                            eventId = moduleEventInfo.id;
                            break events;
                        }
                    }
                }
                // eventId is still null in two cases: no event lists the task, or the matching
                // event had a null id. Either way, the theme table is searched next.
                if (eventId == null) {
                    ModuleThemeDao moduleThemeDao = (ModuleThemeDao) AppDatabaseHolder.Companion.getInstance().moduleThemeDao();
                    RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT * FROM module_theme_info", 0);
                    moduleThemeDao.database.assertNotSuspendingTransaction();
                    moduleThemeDao.database.beginTransaction();
                    ArrayList arrayList2;
                    try {
                        Cursor query2 = DBUtil.query(moduleThemeDao.database, acquire2, false, null);
                        try {
                            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "task_id_list");
                            arrayList2 = new ArrayList(query2.getCount());
                            while (query2.moveToNext()) {
                                arrayList2.add(new ModuleThemeInfo(query2.isNull(columnIndexOrThrow4) ? null : query2.getString(columnIndexOrThrow4), query2.isNull(columnIndexOrThrow5) ? null : query2.getString(columnIndexOrThrow5)));
                            }
                            moduleThemeDao.database.setTransactionSuccessful();
                        } finally {
                            query2.close();
                            acquire2.release();
                        }
                    } finally {
                        moduleThemeDao.database.endTransaction();
                    }
                    String themeId = null;
                    Iterator it3 = arrayList2.iterator();
                    // This is the same first-match search as for events. The labelled break leaves
                    // both loops at the first theme whose task list contains the id.
                    themes:
                    while (it3.hasNext()) {
                        ModuleThemeInfo moduleThemeInfo = (ModuleThemeInfo) it3.next();
                        Iterator it4 = moduleThemeInfo.getTaskIds().iterator();
                        while (it4.hasNext()) {
                            if (((String) it4.next()).equals(taskId)) {
                                themeId = moduleThemeInfo.id;
                                break themes;
                            }
                        }
                    }
                    // If no theme lists the task, or the matching theme's id is null, nothing is
                    // emitted and the Observable stays silent.
                    if (themeId != null) {
                        String[] strArr2 = {"1", themeId};
                        emitter.onNext(strArr2);
                    }
                    return;
                }
                // Example: if event "e9" lists task "t1", this emits {"0", "e9"} and the theme
                // table is never read.
                String[] strArr = {"0", eventId};
                emitter.onNext(strArr);
                return;
            }
            default: {
                List list = (List) this.source;
                // Here source must be a List of LibraryTaskData or null, and argument the
                // LibraryTaskListResource, which this mode only null-checks.
                Intrinsics.checkNotNullParameter((LibraryTaskListResource) this.argument, "this$0");
                if (list != null && !list.isEmpty()) {
                    AppLog.log("LibraryTaskListResource", StringBuilders.create("organizeTaskList list ").append(list.size()).toString());
                    ArrayList channelMatches = new ArrayList();
                    for (Object obj : list) {
                        LibraryTaskData taskData = (LibraryTaskData) obj;
                        // The install channel preference is read again for each task inside the
                        // loop, always with the same key.
                        String installChannel = PrefsUtil.getString("pref_install_channel");
                        List<String> channels = taskData.getChannelList();
                        boolean contains;
                        // Only tasks that are organic and carry a channel list are filtered; all
                        // others pass. Example: an organic task whose channel list lacks the
                        // normalized install channel is dropped, while a non-organic task with the
                        // same list is kept.
                        if (channels != null && taskData.isOrganic()) {
                            contains = channels.contains(LibraryTaskData.AdSourceMapper.INSTANCE.normalizeSource(installChannel));
                        } else {
                            contains = true;
                        }
                        if (contains) {
                            channelMatches.add(obj);
                        }
                    }
                    // This makes a plain copy of the filtered tasks in the same order.
                    ArrayList mutableList2 = new ArrayList();
                    for (Object obj : channelMatches) {
                        mutableList2.add(obj);
                    }
                    HashSet touchedIds = new HashSet();
                    ArrayList result = new ArrayList();
                    for (Object obj : mutableList2) {
                        // HashSet.add returns false for an id already seen, so only the first task
                        // with each id is kept and order is preserved. For example, ids a, b, a
                        // yield tasks a, b.
                        if (touchedIds.add(((LibraryTaskData) obj).getTaskId())) {
                            result.add(obj);
                        }
                    }
                    // The static firstTaskId comes from the unfiltered input list, so it can name
                    // a task that the channel filter removed.
                    LibraryTaskData taskList = (LibraryTaskData) kotlin.collections.CollectionsKt.firstOrNull(list);
                    LibraryTaskListResource.firstTaskId = taskList != null ? taskList.getTaskId() : null;
                    AppLog.log("LibraryTaskListResource", StringBuilders.create("organizeTaskList result ").append(result.size()).toString());
                    emitter.onNext(result);
                } else {
                    // A null or empty list reaches subscribers as onError with the message "list
                    // is empty", not as an empty result.
                    Throwable error = new Throwable("list is empty");
                    emitter.onError(error);
                }
                return;
            }
        }
    }
}
