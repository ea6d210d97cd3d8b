/*
 * Stateless static helpers of three kinds: small string and collection builders, a JSON builder,
 * and lookup tables keyed by small int codes. The login tables take codes 1 to 7, which match the
 * names in loginBehaviorName and the inverse mapping in loginBehaviorOf. Each allows… table
 * answers one yes/no question per code, and each raises a NullPointerException through throw null
 * for any code outside its range. The two name lookups for send results and type kinds instead
 * return the string "null" for unknown codes.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.net.Uri;


import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class Helpers {

    /**
     * The message is used as the null-check text. The method returns the length minus offset; for
     * example, "abcde" with offset 2 gives 3, and the result goes negative when offset exceeds the
     * length.
     */
    public static int checkedLength(String value, String message, int offset) {
        Intrinsics.checkNotNullExpressionValue(value, message);
        return value.length() - offset;
    }

    /**
     * Only `context` and `value` are null-checked; the result is the task folder of `key` under
     * `target`'s files.
     */
    public static String getFolderPath(Context context, String contextName, String value, String valueName, Context target, String key) {
        Intrinsics.checkNotNullParameter(context, contextName);
        Intrinsics.checkNotNullParameter(value, valueName);
        return PaintingTaskUtils.getTaskPath(target, key);
    }

    public static String concat(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * Appends to the caller's builder, so the builder keeps the new text after the call. The
     * returned string is the whole accumulated contents, not only the two parts.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * For example, ("item ", 3, "/") yields a builder holding "item 3/" that is still open for
     * further appends.
     */
    public static StringBuilder builderOf(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    /**
     * Copies first, so later changes to the passed map do not show through the returned view. The
     * view itself rejects writes.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * JSONObject.put declares JSONException; any failure is rethrown unchanged through sneakyThrow
     * instead of being wrapped.
     */
    public static JSONObject jsonOf(String firstKey, int firstValue, String secondKey, int secondValue) {
        try {
            JSONObject object = new JSONObject();
            object.put(firstKey, firstValue);
            object.put(secondKey, secondValue);
            return object;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only zero fails. The message comes from parameterIsNullMessage, and the stack trace is
     * trimmed using the Intrinsics class name before the exception is thrown.
     */
    public static void checkParameter(int value, String parameterName) {
        if (value == 0) {
            IllegalArgumentException exception = new IllegalArgumentException(
                    com.ixvonix.lib.Intrinsics.parameterIsNullMessage(parameterName));
            com.ixvonix.lib.Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), exception);
            throw exception;
        }
    }

    public static void logConcat(String first, String second, String third, String tag) {
        AppLog.info(tag, first + second + third);
    }

    /**
     * True for codes 1, 4 and 6 and false for 2, 3, 5 and 7. Any other code reaches throw null,
     * which raises a NullPointerException.
     */
    public static boolean allowsBrowserAuth(int behavior) {
        if (behavior == 1) {
            return true;
        }
        if (behavior == 2) {
            return false;
        }
        if (behavior == 3) {
            return false;
        }
        if (behavior == 4) {
            return true;
        }
        if (behavior == 5) {
            return false;
        }
        if (behavior == 6) {
            return true;
        }
        if (behavior != 7) {
            throw null;
        }
        return false;
    }

    /**
     * True only for code 7, DEVICE_AUTH. Codes outside 1 to 7 throw a NullPointerException.
     */
    public static boolean allowsDeviceAuth(int behavior) {
        if (behavior == 1) {
            return false;
        }
        if (behavior == 2) {
            return false;
        }
        if (behavior == 3) {
            return false;
        }
        if (behavior == 4) {
            return false;
        }
        if (behavior == 5) {
            return false;
        }
        if (behavior == 6) {
            return false;
        }
        if (behavior != 7) {
            throw null;
        }
        return true;
    }

    /**
     * True for codes 1, 2 and 6. Codes outside 1 to 7 throw a NullPointerException.
     */
    public static boolean allowsNativeOrDialogAuth(int behavior) {
        if (behavior == 1) {
            return true;
        }
        if (behavior == 2) {
            return true;
        }
        if (behavior == 3) {
            return false;
        }
        if (behavior == 4) {
            return false;
        }
        if (behavior == 5) {
            return false;
        }
        if (behavior == 6) {
            return true;
        }
        if (behavior != 7) {
            throw null;
        }
        return false;
    }

    /**
     * True only for codes 1 and 2. Codes outside 1 to 7 throw a NullPointerException.
     */
    public static boolean allowsNativeAuth(int behavior) {
        if (behavior == 1) {
            return true;
        }
        if (behavior == 2) {
            return true;
        }
        if (behavior == 3) {
            return false;
        }
        if (behavior == 4) {
            return false;
        }
        if (behavior == 5) {
            return false;
        }
        if (behavior == 6) {
            return false;
        }
        if (behavior != 7) {
            throw null;
        }
        return false;
    }

    /**
     * True for codes 1, 2, 3 and 6. Codes outside 1 to 7 throw a NullPointerException.
     */
    public static boolean allowsAppAuth(int behavior) {
        if (behavior == 1) {
            return true;
        }
        if (behavior == 2) {
            return true;
        }
        if (behavior == 3) {
            return true;
        }
        if (behavior == 4) {
            return false;
        }
        if (behavior == 5) {
            return false;
        }
        if (behavior == 6) {
            return true;
        }
        if (behavior != 7) {
            throw null;
        }
        return false;
    }

    /**
     * True for codes 1, 4, 5 and 6. Codes outside 1 to 7 throw a NullPointerException.
     */
    public static boolean allowsWebAuth(int behavior) {
        if (behavior == 1) {
            return true;
        }
        if (behavior == 2) {
            return false;
        }
        if (behavior == 3) {
            return false;
        }
        if (behavior == 4) {
            return true;
        }
        if (behavior == 5) {
            return true;
        }
        if (behavior == 6) {
            return true;
        }
        if (behavior != 7) {
            throw null;
        }
        return false;
    }

    /**
     * Code 1 maps to EXCEPTION and code 2 to LOG; any other code throws a NullPointerException.
     */
    public static String errorModeName(int mode) {
        if (mode == 1) {
            return "EXCEPTION";
        }
        if (mode != 2) {
            throw null;
        }
        return "LOG";
    }

    public static String loginBehaviorName(int behavior) {
        if (behavior == 1) {
            return "NATIVE_WITH_FALLBACK";
        }
        if (behavior == 2) {
            return "NATIVE_ONLY";
        }
        if (behavior == 3) {
            return "KATANA_ONLY";
        }
        if (behavior == 4) {
            return "WEB_ONLY";
        }
        if (behavior == 5) {
            return "WEB_VIEW_ONLY";
        }
        if (behavior == 6) {
            return "DIALOG_ONLY";
        }
        if (behavior != 7) {
            throw null;
        }
        return "DEVICE_AUTH";
    }

    /**
     * Unlike the login tables, codes outside 1 to 4 do not throw. They return the four-letter
     * string "null", not a null reference.
     */
    public static String sendResultName(int result) {
        if (result == 1) {
            return "OK";
        }
        if (result == 2) {
            return "TRANSIENT_ERROR";
        }
        if (result == 3) {
            return "FATAL_ERROR";
        }
        if (result == 4) {
            return "INVALID_PAYLOAD";
        }
        return "null";
    }

    /**
     * Codes other than 1 and 2 return the string "null" rather than throwing.
     */
    public static String typeKindName(int kind) {
        if (kind == 1) {
            return "SUPERTYPE";
        }
        if (kind == 2) {
            return "COMMON";
        }
        return "null";
    }

    /**
     * Inverse of loginBehaviorName; for example, "WEB_ONLY" gives 4. Matching is exact and
     * case-sensitive, unknown names throw IllegalArgumentException naming the enum constant, and a
     * null name throws NullPointerException.
     */
    public static int loginBehaviorOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("NATIVE_WITH_FALLBACK")) {
            return 1;
        }
        if (name.equals("NATIVE_ONLY")) {
            return 2;
        }
        if (name.equals("KATANA_ONLY")) {
            return 3;
        }
        if (name.equals("WEB_ONLY")) {
            return 4;
        }
        if (name.equals("WEB_VIEW_ONLY")) {
            return 5;
        }
        if (name.equals("DIALOG_ONLY")) {
            return 6;
        }
        if (!name.equals("DEVICE_AUTH")) {
            throw new IllegalArgumentException("No enum constant com.facebook.login.LoginBehavior.".concat(name));
        }
        return 7;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
