/*
 * Wraps a source stream according to a mode fixed at construction. Mode 0 gives an EncryptedStream
 * built from the config, src and block, and any other mode gives a PlainStream over the raw input.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.io.InputStream;

public final class StreamWrapperFactory extends StreamWrapper {
    public final int mode;

    public StreamWrapperFactory(int i) {
        // mode 1 accepts Number options, every other mode accepts none
        super(i == 1 ? new Class<?>[]{Number.class} : new Class<?>[0]);
        this.mode = i;
    }

    @Override // com.ixvonix.lib.StreamWrapper
    public final InputStream wrap(String src, InputStream in, long length, Config config, byte[] block) throws IOException {
        switch (mode) {
            case 0:
                return new EncryptedStream(config, src, block, in);
            default:
                return new PlainStream(in);
        }
    }
}
