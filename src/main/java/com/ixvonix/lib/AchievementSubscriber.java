/*
 * Groups small static helpers, an event logger, a no-op callback and a subscriber that builds the
 * achievement list. The helpers concatenate strings, read a binder from a parcel, and map small
 * integer codes to names and back; each mapping accepts a fixed set of codes and throws on any
 * other. subscribe reads every saved achievement row from the database and copies its progress
 * onto the matching shared catalog entry. It then drops entries without an id, sorts the rest by
 * id, and passes either the list or an empty-list error to the sink.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.norsalix.art.database.entity.AchievementInfo;
import com.norsalix.art.model.Achievement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementSubscriber implements aa4, sc2.a, zc1 {
    /**
     * Zero-length array shared by the class; copyOfEmpty copies from it, so each copy holds only
     * zeros.
     */
    public static final int[] EMPTY_INTS = new int[0];

    public AchievementSubscriber() {
    }

    public static RequestBuilder applyListener(RequestBuilder requestBuilder) {
        return requestBuilder.addListener(new ImageRequestListener());
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not touch it afterwards.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * The end index is base + length, not start + length; for example, "abcdefg" with base 2,
     * length 3 and start 1 gives subSequence(1, 5), which is "bcde". An end past the text or
     * before start throws IndexOutOfBoundsException.
     */
    public static String substringOf(int base, int length, String text, int start) {
        return text.subSequence(start, length + base).toString();
    }

    public static String concatIntString(String prefix, int first, String middle, int second) {
        return prefix + first + middle + second;
    }

    public static String concatLongString(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Appends to the builder it is given, so any earlier contents of sb appear in the result and
     * stay in the builder.
     */
    public static String joinThree(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * The list is appended through its string form, so [1, 2] with ';' gives "[1, 2];" after any
     * existing contents.
     */
    public static String appendListChar(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder buildFiveParts(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static HashMap singletonHashMap(Class cls, ClassBinding binding) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, binding);
        return hashMap;
    }

    /**
     * A zero value counts as a missing parameter; the exception's stack trace goes through
     * sanitizeStackTrace with the Kotlin Intrinsics class name before it is thrown.
     */
    public static void checkNotZero(int value, String paramName) {
        if (value == 0) {
            NullPointerException nullPointerException = new NullPointerException(
                    com.ixvonix.lib.Intrinsics.parameterIsNullMessage(paramName));
            com.ixvonix.lib.Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    /**
     * The message is the wrapper's text, the separator and the bundle's string form, appended to
     * whatever sb already holds.
     */
    public static void appendAndSend(com.applovin.impl.mediation.g wrapper, StringBuilder sb, String separator, Bundle bundle, com.applovin.impl.sdk.x logger, String tag) {
        sb.append(com.applovin.impl.mediation.g.d(wrapper));
        sb.append(separator);
        sb.append(bundle);
        logger.g(tag, sb.toString());
    }

    public static void logWarning(String message, String detail, String tag) {
        Log.w(tag, message + detail);
    }

    @Override
    public final void call(Object obj) {
        PolicyType policyType = (PolicyType) obj;
        Intrinsics.checkNotNullParameter(policyType, "");
        String tag = FileDownloader.TAG;
        StringBuilder message = StringBuilders.newBuilder("enqueue error ");
        Throwable th = policyType.error;
        LogUtil2.appendAndLog(message, th != null ? th.getMessage() : null, tag);
    }

    @Override
    public final void invoke(Object obj) {
        // Nothing to do for this listener event.
    }

    @Override
    public final void subscribe(u94 resultSink) {
        LinkedHashMap linkedHashMap = AchievementCatalog.ENTRIES;
        PaintingTaskHelper paintingTaskHelper = PaintingTaskHelper.INSTANCE;
        ArrayList allAchievements = ((AchievementDao) AppDatabaseHolder.Companion.getInstance().achievementDao()).getAllAchievements();
        ArrayList arrayList = new ArrayList();
        for (AchievementInfo achievementInfo : (ArrayList<AchievementInfo>) allAchievements) {
            LinkedHashMap entries = AchievementCatalog.ENTRIES;
            achievementInfo.getClass();
            // Each saved row carries its progress onto the known achievement of its id.
            Achievement achievement = (Achievement) entries.get(Integer.valueOf(achievementInfo.id));
            if (achievement != null) {
                achievement.setCollectedLevel(achievementInfo.collectLevel);
                // The old data set is cleared first so it never holds values that are no longer in
                // the saved row. The saved text is split on ", ", so "a, b" becomes [a, b], while
                // a null or empty string leaves the set empty.
                achievement.getAchieveDataSet().clear();
                if (achievementInfo.achieveDataSet != null && !achievementInfo.achieveDataSet.isEmpty()) {
                    achievement.getAchieveDataSet().addAll(Arrays.asList(achievementInfo.achieveDataSet.split(", ")));
                }
                arrayList.add(achievement);
            }
        }
        // The second pass keeps only achievements whose id is non-null.
        ArrayList arrayList2 = new ArrayList();
        for (Achievement achievement : (ArrayList<Achievement>) arrayList) {
            Integer achievementId = achievement.getAchievementId();
            if (achievementId == null) {
                continue;
            }
            arrayList2.add(achievement);
        }
        // The filtered list goes through the d50 helpers together with an AchievementIdComparator,
        // and the result is then checked for emptiness.
        ArrayList sorted = d50.E1(d50.x1(new AchievementIdComparator<>(), arrayList2));
        // When no achievement survives, the sink's a receives a Throwable instead of the list
        // reaching b.
        if (sorted.isEmpty()) {
            ((s94.a) resultSink).a(new Throwable("achievement list is empty"));
        } else {
            ((s94.a) resultSink).b(sorted);
        }
    }

    /**
     * Both arguments are ignored.
     */
    public AchievementSubscriber(c7.a eventTime, boolean flag) {
    }

    /**
     * Zero throws, because throw null raises NullPointerException; any other value is compared by
     * plain equality.
     */
    public static boolean isSame(int value, int other) {
        if (value == 0) {
            throw null;
        }
        return value == other;
    }

    /**
     * Returns the value unchanged for 1 to 4 and throws NullPointerException for anything else.
     */
    public static int requireOneToFour(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 2;
        }
        if (value == 3) {
            return 3;
        }
        if (value != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * Code 1 maps to a null result rather than a string.
     */
    public static String audienceNativeValue(int value) {
        if (value == 1) {
            return null;
        }
        if (value == 2) {
            return "only_me";
        }
        if (value == 3) {
            return "friends";
        }
        if (value != 4) {
            throw null;
        }
        return "everyone";
    }

    /**
     * Maps 1, 2 and 3 to 1, 0 and -1; any other code throws.
     */
    public static int signOf(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 0;
        }
        if (value != 3) {
            throw null;
        }
        return -1;
    }

    /**
     * Builds a one-element iterator over a new k7; any throwable raised while building it is
     * rethrown as ServiceConfigurationError.
     */
    public static Iterator loadServiceIterator() {
        try {
            return Arrays.asList(new ci2[]{new k7()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Code 3 is INFO and code 4 is WARN, so the codes do not follow severity order.
     */
    public static String levelName(int value) {
        if (value == 1) {
            return "FATAL";
        }
        if (value == 2) {
            return "ERROR";
        }
        if (value == 3) {
            return "INFO";
        }
        if (value == 4) {
            return "WARN";
        }
        if (value != 5) {
            throw null;
        }
        return "DEBUG";
    }

    /**
     * Inverse of audienceFromName: NONE, ONLY_ME, FRIENDS and EVERYONE map from 1 to 4.
     */
    public static String audienceName(int value) {
        if (value == 1) {
            return "NONE";
        }
        if (value == 2) {
            return "ONLY_ME";
        }
        if (value == 3) {
            return "FRIENDS";
        }
        if (value != 4) {
            throw null;
        }
        return "EVERYONE";
    }

    /**
     * Turns a 1-based code into a 0-based ordinal, so 1 gives 0; zero throws.
     */
    public static int toOrdinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * Any unmatched code returns the four-letter string "null", not a null reference.
     */
    public static String flexibilityName(int value) {
        if (value == 1) {
            return "INFLEXIBLE";
        }
        if (value == 2) {
            return "FLEXIBLE_UPPER_BOUND";
        }
        if (value == 3) {
            return "FLEXIBLE_LOWER_BOUND";
        }
        return "null";
    }

    /**
     * Code 2 returns an empty string, and unmatched codes return the text "null".
     */
    public static String varianceName(int value) {
        if (value == 1) {
            return "INVARIANT";
        }
        if (value == 2) {
            return "";
        }
        if (value == 3) {
            return "OUT";
        }
        return "null";
    }

    /**
     * Code 3 returns an empty string, and unmatched codes return the text "null".
     */
    public static String priorityName(int value) {
        if (value == 1) {
            return "HIGH";
        }
        if (value == 2) {
            return "NORMAL";
        }
        if (value == 3) {
            return "";
        }
        return "null";
    }

    /**
     * A null name throws NullPointerException and an unknown name throws IllegalArgumentException
     * with the name appended; matching is case-sensitive.
     */
    public static int audienceFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("NONE")) {
            return 1;
        }
        if (name.equals("ONLY_ME")) {
            return 2;
        }
        if (name.equals("FRIENDS")) {
            return 3;
        }
        if (!name.equals("EVERYONE")) {
            throw new IllegalArgumentException("No enum constant com.facebook.login.DefaultAudience.".concat(name));
        }
        return 4;
    }

    /**
     * EMPTY_INTS is empty, so nothing is copied and the result is a zero-filled array of the given
     * size; a negative size throws NegativeArraySizeException.
     */
    public static int[] copyOfEmpty(int size) {
        int[] copy = new int[size];
        System.arraycopy(EMPTY_INTS, 0, copy, 0, Math.min(EMPTY_INTS.length, size));
        return copy;
    }
}
