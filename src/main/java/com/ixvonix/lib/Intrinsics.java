package com.ixvonix.lib;

/**
 * The two helpers of Kotlin's runtime checks that {@link kotlin.jvm.internal.Intrinsics} keeps
 * private: the message for a missing parameter and the stack-trace trim. Everything else is called
 * on {@link kotlin.jvm.internal.Intrinsics} itself.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** The message of the exception thrown for a missing parameter. */
    public static String parameterIsNullMessage(String paramName) {
        return "Parameter specified as non-null is null: parameter " + paramName;
    }

    /** Drops the stack trace's frames up to the last one of the class named. */
    public static <T extends Throwable> T sanitizeStackTrace(String classNameToDrop, T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int index = 0; index < trace.length; index++) {
            if (classNameToDrop.equals(trace[index].getClassName())) {
                last = index;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
