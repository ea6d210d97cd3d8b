/*
 * Decodes raw deflate data by appending one extra byte to the input and reading it through an
 * Inflater in nowrap mode.
 */
package com.ixvonix.lib;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public final class RawDeflateStreamFactory extends DecoderBase {
    // Extra byte appended after the data; a nowrap Inflater needs it to finish.
    public static final byte[] TRAILING_BYTE = new byte[1];

    public RawDeflateStreamFactory() {
        super(Number.class);
    }

    @Override
    public final InputStream decode(String fsFolderName, InputStream inputStream, long size, CoderSpec coder, byte[] extra) {
        Inflater inflater = new Inflater(true);
        SequenceInputStream sequenceInputStream = new SequenceInputStream(inputStream, new ByteArrayInputStream(TRAILING_BYTE));
        InflaterInputStream inflaterInputStream = new InflaterInputStream(sequenceInputStream, inflater);
        // The Inflater is handed over with the stream because an InflaterInputStream built around
        // a caller-supplied inflater does not end it on close.
        return new InflaterStreamWrapper(inflaterInputStream, inflater);
    }
}
