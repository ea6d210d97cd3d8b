/*
 * Checked exception with an optional wrapped cause and no message of its own.
 */
package com.ixvonix.lib;

public final class ArtException extends Exception {
    public ArtException() {
    }

    public ArtException(Exception e) {
        super(e);
    }
}
