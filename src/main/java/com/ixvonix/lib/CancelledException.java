/*
 * A CancellationException subtype that carries only a message, passed straight to its parent.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

public final class CancelledException extends CancellationException {
    public CancelledException(String str) {
        super(str);
    }
}
