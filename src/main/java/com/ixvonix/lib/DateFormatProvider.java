/*
 * Builds, on each invoke, a new SimpleDateFormat using the yyyy-MM-dd pattern and the default
 * locale; LegacyConstants passes INSTANCE to SynchronizedLazy for its date formatter.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatProvider extends Lambda implements NoArgFunction {
    public static final DateFormatProvider INSTANCE = new DateFormatProvider();

    public DateFormatProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }
}
