/*
 * Pairs an in-memory byte buffer, starting at 512 bytes, with a DataOutputStream that writes into
 * it.
 */
package com.ixvonix.lib;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class ByteWriter {
    public final ByteArrayOutputStream buffer;
    public final DataOutputStream dataOut;

    public ByteWriter() {
        buffer = new ByteArrayOutputStream(512);
        dataOut = new DataOutputStream(buffer);
    }
}
