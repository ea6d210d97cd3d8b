package com.ixvonix.lib;

import java.io.InputStream;

/**
 * Decodes a stream using a number taken from the first data byte of the coder entry.
 */
public final class LengthPrefixedNumberCodec extends StreamCoder {
    @Override
    public final InputStream decode(String nodePath, InputStream dataStream, long size, CoderConfig fileNode,
                                    byte[] dbHeader) throws CoderException {
        // The first byte holds the number minus one; defaults to 1 when there is no data
        int length = 1;
        if (fileNode.data != null && fileNode.data.length != 0) {
            // The mask reads the byte as unsigned, so the number ranges 1 to 256: byte 0x00 gives
            // 1 and 0xFF gives 256.
            length = 1 + (fileNode.data[0] & 0xff);
        }
        return new DecoderSettings(length).wrap(dataStream);
    }

    @Override
    public final Object computeSize(CoderConfig fileNode) {
        // The first byte holds the number minus one; defaults to 1 when there is no data
        int length = 1;
        if (fileNode.data != null && fileNode.data.length != 0) {
            length = 1 + (fileNode.data[0] & 0xff);
        }
        // Must match the value decode derives from the same byte.
        return length;
    }

    public LengthPrefixedNumberCodec() {
        super(Number.class);
    }
}
