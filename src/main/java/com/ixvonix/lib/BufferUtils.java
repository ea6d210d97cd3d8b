package com.ixvonix.lib;

import androidx.room.TypeConverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.norsalix.art.model.Owner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the local push types: the next daily trigger time and whether a push is due.
 * nextTriggerTime depends on isValidTime, getHour and getIntervalDays, and their base versions
 * here throw. Also the daily reset of the keep-painting state and the Owner type converter.
 */
@KeepForSdk
public class BufferUtils {
    public static String tempKey = "";
    public static String lastSyncDate = "";
    public static String lastKeepKey = "";

    /**
     * Acts once per calendar day in the default locale. A changed yy_MM_dd string clears the shown
     * set and zeroes the daily quest count and level. Any difference triggers this, including the
     * clock moving backwards.
     */
    public static void resetDailyState() {
        String date = new SimpleDateFormat("yy_MM_dd", Locale.getDefault()).format(new Date());
        Intrinsics.checkNotNullExpressionValue(date, "date");
        if (!Intrinsics.areEqual(date, CoroutineBuilders.getPrefString("prefKeepPaintingTodayDate"))) {
            CoroutineBuilders.putPrefString("prefKeepPaintingTodayDate", date);
            CoroutineBuilders.putPrefStringSet("prefKeepPaintingShownSet", new HashSet());
            CoroutineBuilders.putPrefInt(0, "prefDailyQuestCount");
            CoroutineBuilders.putPrefInt(0, "prefDailyQuestLevel");
        }
    }




    /**
     * Returns Long.MAX_VALUE for an invalid j. Otherwise it returns the first
     * getHour():getMinute() moment, with seconds and millis zeroed, that lies at least
     * getIntervalDays() days after j.
     */
    public long nextTriggerTime(long j) {
        if (!isValidTime(j)) {
            return Long.MAX_VALUE;
        }
        Calendar instance = Calendar.getInstance();
        int i = instance.get(11);
        int i2 = instance.get(12);
        if (i > getHour() || (i == getHour() && i2 >= getMinute())) {
            instance.add(5, 1);
        }
        instance.set(11, getHour());
        instance.set(12, getMinute());
        instance.set(13, 0);
        instance.set(14, 0);
        // Steps one day at a time. With an interval of 2, j at Monday 09:00 and a target of 08:00,
        // the result is Thursday 08:00, because Wednesday 08:00 is one hour short of 48 hours.
        while (instance.getTimeInMillis() - j < TimeUnit.DAYS.toMillis(getIntervalDays())) {
            instance.setTimeInMillis(instance.getTimeInMillis() + TimeUnit.DAYS.toMillis(1L));
        }
        return instance.getTimeInMillis();
    }

    public String getPrefKey() {
        throw null;
    }

    /** The push type the Splash reads back from the notification. */
    public String typeName() {
        return getPrefKey();
    }

    /** Due now for a user last seen at lastLaunch: a valid time at least getIntervalDays() days ago. */
    public boolean shouldShow(long lastLaunch) {
        return isValidTime(lastLaunch)
                && System.currentTimeMillis() - lastLaunch >= TimeUnit.DAYS.toMillis(getIntervalDays());
    }

    public boolean isValidTime(long j) {
        throw null;
    }

    public int getHour() {
        throw null;
    }

    public int getMinute() {
        // getMinute defaults to 0, so a schedule that does not override it fires on the hour.
        return 0;
    }

    public int getIntervalDays() {
        throw null;
    }


    /**
     * Both null and the literal text "null" map to a null Owner. Parse errors are rethrown
     * unchecked through sneakyThrow, so the method declares no exception.
     */
    @TypeConverter
    public static Owner parseOwner(String str) {
        try {
            if (str != null && !Intrinsics.areEqual(str, "null")) {
                return LoganSquare.parse(str, Owner.class);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
