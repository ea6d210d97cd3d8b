package com.ixvonix.lib;

import java.io.IOException;

/**
 * Keeps two positions: a read position that reads and skips advance, and a peek position that
 * peeks and advancePeekPosition advance. Callers can look ahead by peeking and then call
 * resetPeekPosition to go back to the read position.
 */
public interface ExtractorInput extends ByteReader {

    /**
     * Returns the current read position (byte offset) in the stream.
     */
    long getPosition();

    /**
     * Returns the length of the input.
     */
    long getLength();

    /**
     * Reads up to {@code length} bytes from the input into {@code target}.
     *
     * @param target The buffer into which the read data should be stored.
     * @param offset The offset into the target array at which to write.
     * @param length The maximum number of bytes to read from the input.
     * @return The number of bytes read.
     */
    @Override
    int read(byte[] target, int offset, int length) throws IOException;

    /**
     * Reads {@code length} bytes from the input into {@code target}.
     */
    void readFully(byte[] target, int offset, int length) throws IOException;

    /**
     * Reads {@code length} bytes from the input into {@code target}.
     *
     * @param target The buffer into which the read data should be stored.
     * @param offset The offset into the target array at which to write.
     * @param length The number of bytes to read from the input.
     * @param allowEndOfInput Whether reaching the end of the input is allowed.
     * @return Whether the read was successful.
     */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException;

    /**
     * Returns the current peek position in the stream.
     */
    long getPeekPosition();

    /**
     * Resets the peek position to the current read position.
     *
     * <p>This has the effect of un-peeking any previously peeked data.
     */
    void resetPeekPosition();

    /**
     * Peeks {@code length} bytes from the input into {@code target} without moving the read
     * position.
     */
    void peekFully(byte[] target, int offset, int length) throws IOException;

    /**
     * Peeks {@code length} bytes from the input into {@code target} without moving the read
     * position.
     *
     * @param allowEndOfInput Whether reaching the end of the input is allowed.
     * @return Whether the peek was successful.
     */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException;

    /**
     * Advances the peek position by {@code length} bytes.
     */
    void advancePeekPosition(int length) throws IOException;

    /**
     * Skips {@code length} bytes in the input.
     */
    void skipFully(int length) throws IOException;
}
