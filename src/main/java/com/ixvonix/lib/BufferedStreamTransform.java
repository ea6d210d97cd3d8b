/*
 * Wraps input streams in a SizedInputStream whose size comes from a fixed table of byte counts.
 * Each instance picks one entry when it is built and can be copied with clone.
 */
package com.ixvonix.lib;

import java.io.InputStream;

public final class BufferedStreamTransform extends StreamTransform {
    /**
     * Byte counts from 262144 to 67108864. The values 4194304 and 8388608 each appear twice, so
     * two different indexes can give the same size.
     */
    public static final int[] BUFFER_SIZES = new int[] {
            262144, // 0.25 MB
            1048576, // 1 MB
            2097152, // 2 MB
            4194304, // 4 MB
            4194304, // 4 MB
            8388608, // 8 MB
            8388608, // 8 MB
            16777216, // 16 MB
            33554432, // 32 MB
            67108864 // 64 MB
    };

    public int bufferSize;

    public BufferedStreamTransform() {
        try {
            if (false) {
                throw (InvalidOptionsException) null;
            }
            // Index 6 selects 8388608 bytes (8 MB) as the default.
            bufferSize = BUFFER_SIZES[6];
            return;
        } catch (InvalidOptionsException e) {
            throw new RuntimeException();
        }
    }

    @Override
    public final InputStream wrapInputStream(InputStream is) {
        // Each call builds a new wrapper with the current bufferSize, so a change to the field
        // affects only later calls.
        return new SizedInputStream(is, bufferSize);
    }

    @Override
    public final Object clone() {
        try {
            // super.clone copies the fields, bufferSize included. A CloneNotSupportedException is
            // rethrown as a RuntimeException without its cause.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException();
        }
    }
}
