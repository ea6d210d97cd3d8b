/*
 * Holds task-calendar helpers behind a ViewModel: static methods read and append task dates as
 * JSON string lists in preferences and choose which painting task is current, while each instance
 * lazily builds a task store keyed by storageKey and a date formatter. Failures from JSON parsing
 * are rethrown unchecked through sneakyThrow.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class LegacyConstants extends ViewModel {
    // Store key depends on the build variant
    public static final String storageKey = !FeatureFlags2.isBetty() ? (FeatureFlags2.isPrimaryVariant() ? "MEcEQ-oXk2" : FeatureFlags2.isSecondaryVariant() ? "70cZgtR3oH" : !FeatureFlags2.isBettyVariant() ? FeatureFlags2.isTertiaryVariant() ? "ycMTmja9PB" : "be4sUg9Wlg" : "UgvbFBVr2N") : "UgvbFBVr2N";

    public final kotlin.Lazy taskStore$delegate;
    public final kotlin.Lazy dateFormatter$delegate;

    public LegacyConstants() {
        new MutableLiveData<>(null);
        taskStore$delegate = new SynchronizedLazy(TaskStoreProvider.INSTANCE);
        dateFormatter$delegate = new SynchronizedLazy(DateFormatProvider.INSTANCE);
    }

    /**
     * Reads the date list from private preferences misc_prefs under a key chosen by isBetty; a
     * stored null becomes "[]", an empty list.
     */
    public static List loadTaskDates(Activity context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = FeatureFlags2.isBetty() ? "prefBettyTaskDateList" : "prefTaskDateList";
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte…ME, Context.MODE_PRIVATE)");
            String str = prefs.getString(string, "");
            if (str == null) {
                str = "[]";
            }
            List list = LoganSquare.parseList(str, String.class);
            Intrinsics.checkNotNullExpressionValue(list, "parseList(localDailyData, String::class.java)");
            return list;
        } catch (Throwable th) {
            // Parse errors, checked or not, reach the caller unchanged.
            throw sneakyThrow(th);
        }
    }

    /**
     * Appends a date to the stored JSON list under a key picked by bettyCalendarEnabled, unless
     * already present: stored ["a"] with "b" saves ["a","b"], while "a" again writes nothing.
     */
    public static void saveTaskDate(Context context, String str) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "date");
            String prefKey = (Boolean) FeatureFlags2.bettyCalendarEnabled.getValue() ? "prefBettyCalendarTaskDateList" : "prefTaskDateList";
            String lastDate = PrefsUtil.getString(context, prefKey);
            if (lastDate == null) {
                lastDate = "[]";
            }
            List<String> dates = LoganSquare.parseList(lastDate, String.class);
            if (!dates.contains(str)) {
                dates.add(str);
                String json = LoganSquare.serialize(dates);
                Intrinsics.checkNotNullExpressionValue(json, "serialize(list)");
                PrefsUtil.putString(context, prefKey, json);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Picks the task to show: with diagnostics on, an unfinished last task with a non-empty id
     * wins; otherwise the first unfinished task with an id, else the first with any id. For [Done
     * "a", pending "", pending "b"] it returns "b"; for [Done "a", Done "b"] it returns "a".
     */
    public static PaintingTaskBrief pickCurrentTask(List tasks) {
        PaintingTaskBrief lastTask;
        if (FeatureFlags2.isDiagnosticsOn() && (lastTask = PaintingTaskState.lastTask) != null && lastTask.getId().length() != 0 && lastTask.getExecuteStatus() != ExecuteStatus.Done) {
            return lastTask;
        }
        PaintingTaskBrief brief = null;
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            PaintingTaskBrief it = (PaintingTaskBrief) iterator.next();
            if (it.getExecuteStatus() != ExecuteStatus.Done && it.getId().length() > 0) {
                brief = it;
                break;
            }
        }
        if (brief != null) {
            return brief;
        }
        Iterator iterator2 = tasks.iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                // An empty list, or one where every id is empty, ends here with
                // NoSuchElementException.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            PaintingTaskBrief it = (PaintingTaskBrief) iterator2.next();
            if (it.getId().length() > 0) {
                return it;
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable passes through; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th) to end the
        // branch.
        throw (T) thrown;
    }
}
