// Stand-in for the null check ($$$reportNull$$$0) that JetBrains' @NotNull instrumentation writes into a
// class, renamed into this package by the app's build: no library holds it. A null where the code promised
// none fails at once.
package com.ixvonix.lib;

public final class ListHashUtils {
    public static void reportNull(Object value) {
        throw new NullPointerException("A value that must not be null was null");
    }
}
