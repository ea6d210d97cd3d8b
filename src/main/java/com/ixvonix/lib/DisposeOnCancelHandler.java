/*
 * Disposes its kt0 handle whenever it is invoked. invoke casts the argument to Throwable, forwards
 * it to c and returns r05.a. The throwable itself is never looked at.
 */
package com.ixvonix.lib;

public final class DisposeOnCancelHandler extends dw {

    public final kt0 handle;

    public DisposeOnCancelHandler(kt0 handle) {
        this.handle = handle;
    }

    @Override
    public final void c(Throwable th) {
        this.handle.dispose();
    }

    @Override
    public final Object invoke(Object obj) {
        c((Throwable) obj);
        return r05.a;
    }

    @Override
    public final String toString() {
        // Prints as DisposeOnCancel[ followed by the handle's own text and a closing bracket.
        return StringBuilderHelper.newBuilder("DisposeOnCancel[").append(this.handle).append(']').toString();
    }
}
