/*
 * Interface with one method that takes an offset, a length and a byte array and returns an int.
 */
package com.ixvonix.lib;

public interface BufferReader {
    int read(int offset, int length, byte[] buffer);
}
