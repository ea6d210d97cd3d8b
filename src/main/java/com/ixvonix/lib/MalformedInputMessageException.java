/*
 * Carries a caller-chosen message on a MalformedInputException; the input length is fixed at 0,
 * and getMessage returns the stored text.
 */
package com.ixvonix.lib;

import java.nio.charset.MalformedInputException;

public final class MalformedInputMessageException extends MalformedInputException {
    public final String message;

    public MalformedInputMessageException(String message) {
        super(0);
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
