/*
 * Defines the fixed list of seasonal painting events and tracks each event's task progress in the
 * misc_prefs shared preferences. Each event builds its preference keys lazily from its code. The
 * constructor loads the in-progress task ids into completedTasks, and getCompletedCount reads the
 * finished-id set once and caches its size. EventFinder looks events up by code or id. recordTask
 * adds a finished task to every event whose in-progress list holds it, saves that set under the
 * event's count key and refreshes the cached count.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.PaintingApplication;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonalEvent {
    /**
     * EventFinder scans this list in order, so if two events shared a code or id, the earlier one
     * would always be returned.
     */
    public static List<SeasonalEvent> EVENTS = CoroutineBuilders.listOf(new SeasonalEvent[]{
            new SeasonalEvent(1, "kx_YRAPkuF", "Sexy Christmas", "2022.11.19"),
            new SeasonalEvent(2, "koh28kmjv4", "Dark Christmas", "2022.11.26"),
            new SeasonalEvent(3, "R37qs7GHDW", "Cute Christmas", "2022.12.3"),
            new SeasonalEvent(4, "vnP8sG2ULV", "Christmas Gifts", "2022.12.10"),
            new SeasonalEvent(5, "KoEkcB-wun", "Merry Christmas", "2022.12.17")
    });
    /**
     * Set to 6 in the constructor, but isComplete compares against its own literal 6, so changing
     * one does not change the other.
     */
    public int requiredTasks;
    /**
     * The key is lazy and reads code on first use, so each key is its prefix plus code; for
     * example, code kx_YRAPkuF gives prefSeasonalEventTaskIdSetkx_YRAPkuF.
     */
    public final SynchronizedLazy progressKey;
    public final SynchronizedLazy countKey;
    public final SynchronizedLazy storageKey;
    /**
     * A value of -1 means not yet loaded. getCompletedCount replaces it with the size of the
     * finished set, and recordTask overwrites it directly.
     */
    public int completedCount;
    /**
     * The task ids in progress for this event, loaded once in the constructor. recordTask counts a
     * task for this event only when its id is in this list.
     */
    public final ArrayList completedTasks;
    public String date;
    public String description;

    public int id;

    public String code;

    public String title;

    public String subtitle;

    public SeasonalEvent(int id, String code, String title, String date) {
        this.description = "";
        this.subtitle = "";
        this.requiredTasks = 6;
        // The preference keys of this event: its pictures in progress, its finished ones, its state.
        this.progressKey = new SynchronizedLazy((NoArgFunction<String>) () -> "prefSeasonalEventTaskIdSet" + this.code);
        this.countKey = new SynchronizedLazy((NoArgFunction<String>) () -> "prefSeasonalEventFinishedIdSet" + this.code);
        this.storageKey = new SynchronizedLazy((NoArgFunction<String>) () -> "prefSeasonalEventInfo" + this.code);
        this.completedCount = -1;
        this.completedTasks = new ArrayList();
        this.id = id;
        this.code = code;
        this.title = title;
        this.date = date;
        // Prefer the tracked context, then the app context provider, then the application instance
        Reference contextRef = AppContextHolder.contextRef;
        Context context;
        if (contextRef == null || (context = (Context) contextRef.get()) == null) {
            context = AppContextProvider.getContext();
        }
        if (context == null) {
            context = PaintingApplication.Companion.getInstance();
            // Throws if even the application instance is missing, so construction fails instead of
            // reading preferences with no context.
            Intrinsics.checkNotNull(context);
        }
        // This is the first read of the lazy key, and it comes after code is assigned above; read
        // any earlier, the key would end in "null".
        String key = (String) this.progressKey.getValue();
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Set stringSetPref = MiscUtils.getStringSetPref(sharedPreferences, key);
        // The set returned by preferences is copied rather than kept, so later changes to
        // completedTasks never touch it.
        this.completedTasks.addAll(ListUtils.toList(new HashSet(stringSetPref)));
    }

    public final int getCompletedCount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Preferences are read only while the count is -1. After that the cached value is
        // returned, even if the stored set is changed by anything other than recordTask.
        if (this.completedCount == -1) {
            String key = (String) this.countKey.getValue();
            Intrinsics.checkNotNullParameter(key, "key");
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Set stringSetPref = MiscUtils.getStringSetPref(sharedPreferences, key);

            HashSet hashSet = new HashSet(stringSetPref);
            this.completedCount = hashSet.size();
        }
        return this.completedCount;
    }

    public final boolean isComplete(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An event is complete once 6 or more distinct finished ids are stored; for example, 5
        // gives false, while 6 or 7 give true.
        return getCompletedCount(context) >= 6;
    }

    public static final class EventFinder {
        /**
         * Returns the first event whose code equals key, or null when no event matches.
         */
        public static SeasonalEvent findByKey(String key) {
            Object obj;
            Intrinsics.checkNotNullParameter(key, "key");
            Iterator it = EVENTS.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((SeasonalEvent) obj).code, key)) {
                    break;
                }
            }
            return (SeasonalEvent) obj;
        }

        /**
         * The same scan, matching on the numeric id; an unknown id such as 0 gives null.
         */
        public static SeasonalEvent findById(int id) {
            Object obj;
            Iterator it = EVENTS.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((SeasonalEvent) obj).id == id) {
                    break;
                }
            }
            return (SeasonalEvent) obj;
        }

        /**
         * One task id can be in progress for several events, and each of those events records it
         * as finished.
         */
        public static void recordTask(FragmentActivity fragmentActivity, String taskId) {
            Intrinsics.checkNotNullParameter(fragmentActivity, "context");
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            Iterator it = EVENTS.iterator();

            while (it.hasNext()) {
                SeasonalEvent seasonalEvent = (SeasonalEvent) it.next();
                seasonalEvent.getClass();
                if (seasonalEvent.completedTasks.contains(taskId)) {
                    HashSet stringSet = CoroutineBuilders.getStringSet(fragmentActivity, (String) seasonalEvent.countKey.getValue());

                    // The set is written only when the id is new, so recording the same task twice
                    // leaves the count at its earlier value.
                    if (!stringSet.contains(taskId)) {
                        stringSet.add(taskId);

                        String countKey = (String) seasonalEvent.countKey.getValue();
                        CoroutineBuilders.putStringSet(fragmentActivity, countKey, stringSet);
                    }

                    // The count is updated even when nothing was written, which also fills the
                    // cache without a separate getCompletedCount call.
                    seasonalEvent.completedCount = stringSet.size();
                }
            }
        }

    }

}
