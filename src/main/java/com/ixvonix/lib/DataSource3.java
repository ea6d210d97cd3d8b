/*
 * Declares a source whose open takes a ReadError, pairing an IOException with an error count, and
 * returns a long, and whose read takes an int.
 */
package com.ixvonix.lib;

import java.io.IOException;

public interface DataSource3 {

    public static final class ReadError {
        public final IOException cause;
        public final int errorCount;

        public ReadError(IOException cause, int errorCount) {
            this.cause = cause;
            this.errorCount = errorCount;
        }
    }

    int read(int i);

    long open(ReadError readError);
}
