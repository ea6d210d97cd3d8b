/*
 * An unchecked exception for a message that lacks required fields, with a default text for when
 * they can't be named.
 */
package com.ixvonix.lib;

public final class MissingFieldsException extends RuntimeException {

    public MissingFieldsException(String reason) {
        super(reason);
    }

    public MissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
