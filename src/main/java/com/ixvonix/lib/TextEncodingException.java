/*
 * Checked exception built with no detail, with a message, or with an UnsupportedEncodingException
 * as its cause.
 */
package com.ixvonix.lib;

import java.io.UnsupportedEncodingException;

public final class TextEncodingException extends Exception {
    public TextEncodingException() {
    }

    public TextEncodingException(UnsupportedEncodingException unsupportedEncodingException) {
        super(unsupportedEncodingException);
    }

    public TextEncodingException(String str) {
        super(str);
    }
}
