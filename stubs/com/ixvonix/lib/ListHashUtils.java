// Stand-in for a library's null-reporting helper (renamed into this package by the app's build): a
// null where the code promised none fails at once.
package com.ixvonix.lib;

public final class ListHashUtils {
    public static void reportNull(Object value) {
        throw new NullPointerException("A value that must not be null was null");
    }
}
