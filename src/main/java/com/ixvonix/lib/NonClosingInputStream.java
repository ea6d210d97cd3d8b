/*
 * Input-stream wrapper whose close does nothing, so the wrapped stream stays open for whoever owns
 * it.
 */
package com.ixvonix.lib;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class NonClosingInputStream extends FilterInputStream {
    public NonClosingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final void close() {
    }
}
