/*
 * Defines a zero default value and a result callback type. Loading the class builds a FlagFactory
 * from the class's simple name.
 */
package com.ixvonix.lib;

public final class LogTag {

    public static final int DEFAULT_VALUE = 0;

    static {
        String simpleName = LogTag.class.getSimpleName();
        new FlagFactory(simpleName);
    }

    public abstract static class ResultCallback {
        public abstract void onResult(int code, String title, String body);
    }
}
