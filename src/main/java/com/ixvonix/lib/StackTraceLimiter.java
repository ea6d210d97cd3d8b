/*
 * Trims a stack trace array to at most limit frames, 1024 by default, and returns the input array
 * itself when it already fits.
 */
package com.ixvonix.lib;

/**
 * Keeps the first and last frames of an overlong stack trace and drops the middle.
 */
public final class StackTraceLimiter implements he4 {

    public int limit;

    public StackTraceLimiter(int i) {
        limit = i;
    }

    @Override
    public final StackTraceElement[] a(StackTraceElement[] stackTraceElementArr) {
        int length = stackTraceElementArr.length;
        int i = this.limit;
        if (length <= i) {
            return stackTraceElementArr;
        }
        // With an odd limit, the extra frame goes to the head; limit 5 on 10 frames keeps frames 0
        // to 2 and 8 to 9.
        int i2 = i / 2;
        int i3 = i - i2;
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[i];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, i3);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - i2, stackTraceElementArr2, i3, i2);
        return stackTraceElementArr2;
    }

    public StackTraceLimiter() {
        this(1024);
    }
}
