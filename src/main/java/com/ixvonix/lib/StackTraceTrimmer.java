package com.ixvonix.lib;

/**
 * Shortens stack traces longer than 1024 frames. It tries each strategy in order, stops at the
 * first result that fits, and applies fallback when none fits.
 */
public final class StackTraceTrimmer implements he4 {
    public final bl5 fallback = new bl5(0);
    public final he4[] strategies;

    public StackTraceTrimmer(he4... he4Arr) {
        this.strategies = he4Arr;
    }

    @Override
    public final StackTraceElement[] a(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] trimmed = stackTraceElementArr;
        for (he4 strategy : this.strategies) {
            // For example, with 3000 frames, a first strategy giving 1500 and a second giving 800,
            // the loop stops here and returns those 800 frames.
            if (trimmed.length <= 1024) {
                break;
            }
            // each strategy is applied to the original trace
            trimmed = strategy.a(stackTraceElementArr);
        }
        // If every strategy leaves more than 1024 frames, fallback trims the last result.
        return trimmed.length > 1024 ? this.fallback.a(trimmed) : trimmed;
    }
}
