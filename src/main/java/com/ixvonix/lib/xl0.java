/*
 * Generic subclass whose e() returns a finished result: it branches on the type of the value from
 * P(). A pq1 value throws IllegalStateException, a q60 value rethrows its stored throwable, and
 * any other value is passed through ud3.w0 and returned.
 */
package com.ixvonix.lib;

public class xl0<T> extends y<T> implements wl0<T> {
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final T e() {
        try {
            Object state = P();
            if (state instanceof pq1) {
                throw new IllegalStateException("This job has not completed yet".toString());
            } else if (state instanceof q60) {
                throw ((q60) state).a;
            } else {
                return (T) ud3.w0(state);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public xl0(zb0 context, boolean flag) {
        super(context, flag);
    }
}
