/*
 * Registers itself for Number.class and wraps any incoming stream in vd5. It ignores the name, the
 * length, the coder and the byte array.
 */
package com.ixvonix.lib;

import java.io.InputStream;

public final class NumberStreamProcessor extends jk5 {
    public NumberStreamProcessor() {
        super(Number.class);
    }

    @Override
    public final InputStream a(String str, InputStream inputStream, long j, fj5 coder, byte[] bArr) {
        return new vd5(inputStream);
    }
}
