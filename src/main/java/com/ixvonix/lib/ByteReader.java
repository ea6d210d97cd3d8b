/*
 * Reads up to maxLen bytes into buffer at offset, possibly throwing IOException.
 */
package com.ixvonix.lib;

import java.io.IOException;

public interface ByteReader {
    int read(byte[] buffer, int offset, int maxLen) throws IOException;
}
