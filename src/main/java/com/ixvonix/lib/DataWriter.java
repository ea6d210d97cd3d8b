/*
 * Output sink contract for writing chars, longs, raw text and strings.
 */
package com.ixvonix.lib;

public interface DataWriter {
    void writeChar(char c);

    void writeLong(long value);

    void writeRaw(String str);

    void writeString(String str);
}
