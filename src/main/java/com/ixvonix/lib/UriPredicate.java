/*
 * Uri predicate that tests against one stored string, where mode selects the
 * IntentSanitizer.Builder check: 0 uses n, and any other value uses c.
 */
package com.ixvonix.lib;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
    public final String value;

    public UriPredicate(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    public final int mode;

    @Override
    public final boolean test(Object obj) {
        // The argument is cast to Uri, so an input that is not a Uri throws ClassCastException.
        return switch (mode) {
            case 0 -> IntentSanitizer.Builder.n((Uri) obj, value);
            default -> IntentSanitizer.Builder.c((Uri) obj, value);
        };
    }
}
