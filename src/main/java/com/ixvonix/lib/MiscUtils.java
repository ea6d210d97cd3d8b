/*
 * Collects unrelated static helpers for view inflation, string building, preferences, file checks
 * and mapping integer codes to names. It also serves as a Single source: subscribe merges executed
 * painting states and collected resources, sorts them by time from newest to oldest, and emits at
 * most 30 ids. The helpers share no state and need no call order. On an unknown code, the
 * code-to-name mappers either throw or return the text "null".
 */
package com.ixvonix.lib;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.room.util.TableInfo;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.ResourceState;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers, plus the search screen's loader of the user's picture ids (subscribe).
 */
public final class MiscUtils implements SingleOnSubscribe<List<String>> {
    public static View inflateView(Context context, int layoutRes, ViewGroup parent, boolean attachToRoot, String errorMessage) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, attachToRoot);
        // If inflation yields null, this throws a NullPointerException that carries errorMessage,
        // so the failure is labelled where it happens.
        Intrinsics.checkNotNullExpressionValue(view, errorMessage);
        return view;
    }

    /**
     * The view id is resolved from the resource name within the activity's package. An unknown
     * name resolves to id 0.
     */
    public static View findViewByName(FragmentActivity activity, Resources resources, String name, String resourceType, View view) {
        return view.findViewById(
                resources.getIdentifier(name, resourceType, activity.getPackageName())
        );
    }

    /**
     * Returns the whole builder content, so any text already in sb comes first. A null message
     * appends the text "null".
     */
    public static String appendExceptionMessage(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String concatTables(String prefix,
                                      TableInfo table1,
                                      String fromTable,
                                      TableInfo targetTable) {
        // Each TableInfo contributes its toString output to the concatenation.
        return prefix + table1 + fromTable + targetTable;
    }

    /**
     * Example: a builder holding "x", value 12 and suffix 's' give "x12s".
     */
    public static String appendLongAndChar(StringBuilder sb, long value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static Set getStringSetPref(SharedPreferences prefs, String key) {
        // A missing key yields a fresh empty LinkedHashSet instead of null.
        return prefs.getStringSet(key, new LinkedHashSet());
    }

    public static void appendThree(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    /**
     * Returns true for directories as well as regular files, because File.exists does not tell
     * them apart.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Emits up to 30 ids taken from executed states and collected resources, the latest (update or
     * collect time) first. An id present in both sources appears twice.
     */
    @Override
    public void subscribe(SingleEmitter<List<String>> emitter) {
        // Holds pairs of id and timestamp from both sources, so one sort can order them together.
        ArrayList<kotlin.Pair<String, Long>> combinedList = new ArrayList<>();

        PaintingTaskHelper helper = PaintingTaskHelper.INSTANCE;
        List executedItems = PaintingTaskHelper.getAllExecuteStates();
        ArrayList<kotlin.Pair<String, Long>> executedConverted = new ArrayList<>(executedItems.size());

        for (Object o : executedItems) {
            ExecuteState executeState = (ExecuteState) o;
            executedConverted.add(new kotlin.Pair<>(executeState.id, executeState.updateTime));
        }
        combinedList.addAll(executedConverted);

        PaintingTaskHelper helper2 = PaintingTaskHelper.INSTANCE;
        ArrayList savedResources = PaintingTaskHelper.queryCollectedResources(1);
        ArrayList<kotlin.Pair<String, Long>> converted = new ArrayList<>(savedResources.size());

        for (Object o : savedResources) {
            ResourceState resourceState = (ResourceState) o;
            // A null collectTime is counted as 0.
            converted.add(new kotlin.Pair<>(resourceState.id, resourceState.collectTime != null ? resourceState.collectTime : 0L));
        }
        combinedList.addAll(converted);

        if (combinedList.size() > 1) {
            // Sorting is skipped for zero or one entries. The comparator puts b before a, giving
            // descending order: times 5, 9 and 7 become 9, 7 and 5.
            combinedList.sort((a, b) -> Long.compare(b.getSecond(), a.getSecond()));
        }

        // keep at most 30 ids
        ArrayList<String> idList = new ArrayList<>();
        for (kotlin.Pair<String, Long> o : combinedList) {
            idList.add(o.getFirst());
            // The size check runs after each add, so the list stops at exactly 30 when there are
            // enough pairs. With fewer pairs, every id is kept.
            if (idList.size() >= 30) {
                break;
            }
        }

        // Emits the list once. An exception thrown earlier in subscribe never reaches this line;
        // RxJava reports it as an error signal instead.
        emitter.onSuccess(idList);
    }

    public MiscUtils() {}

    /**
     * Maps 1, 2 and 3 to intent extra strings. Any other value reaches throw null, which raises a
     * NullPointerException.
     */
    public static String getShowReasonExtra(int reason) {
        if (reason == 1) {
            return "extra_show_reason_open_app_second_time";
        } else if (reason == 2) {
            return "extra_show_reason_finish_painting_and_continue";
        } else if (reason == 3) {
            return "extra_show_reason_click_settings";
        }
        throw null;
    }

    public static int computeOffset(int multiplier, int value, int base, int result) {
        // Example: multiplier 2, value 3, base 4 and result 30 give 30 - (2 + 3) * 4 = 10. The
        // arithmetic wraps on int overflow.
        return result - (multiplier + value) * base;
    }

    /**
     * Codes 1 to 6 map to trigger names. Any other code throws a NullPointerException.
     */
    public static String triggerName(int trigger) {
        if (trigger == 1) {
            return "EXPLICIT";
        } else if (trigger == 2) {
            return "TIMER";
        } else if (trigger == 3) {
            return "SESSION_CHANGE";
        } else if (trigger == 4) {
            return "PERSISTED_EVENTS";
        } else if (trigger == 5) {
            return "EVENT_THRESHOLD";
        } else if (trigger == 6) {
            return "EAGER_FLUSHING_EVENT";
        }
        throw null;
    }

    /**
     * Codes 1 to 10 map to state names. Any other code returns the four-letter string "null", not
     * a null reference.
     */
    public static String downloadStateName(int state) {
        if (state == 1) {
            return "NONE";
        } else if (state == 2) {
            return "QUEUED";
        } else if (state == 3) {
            return "DOWNLOADING";
        } else if (state == 4) {
            return "PAUSED";
        } else if (state == 5) {
            return "COMPLETED";
        } else if (state == 6) {
            return "CANCELLED";
        } else if (state == 7) {
            return "FAILED";
        } else if (state == 8) {
            return "REMOVED";
        } else if (state == 9) {
            return "DELETED";
        } else if (state == 10) {
            return "ADDED";
        }
        return "null";
    }

    /**
     * Codes 1 to 3 map to result names. Any other code returns the string "null".
     */
    public static String authResultName(int authResult) {
        if (authResult == 1) {
            return "OK";
        } else if (authResult == 2) {
            return "BAD_CONFIG";
        } else if (authResult == 3) {
            return "AUTH_ERROR";
        }
        return "null";
    }

    /**
     * MANUAL gives 1 and INFERENCE gives 2. A null name throws NullPointerException. Any other
     * text, including a different letter case, throws IllegalArgumentException with a message in
     * the style of a failed enum lookup.
     */
    public static int parseMappingMethod(String method) {
        if (method == null) {
            throw new NullPointerException("Name is null");
        }
        if (method.equals("MANUAL")) {
            return 1;
        } else if (!method.equals("INFERENCE")) {
            throw new IllegalArgumentException(
                    "No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod."
                            + method
            );
        }
        return 2;
    }
}
