/*
 * Subclass of ProcessingException whose three constructors take a message, a message with a cause,
 * or a wrapped exception, each passed straight to the superclass.
 */
package com.ixvonix.lib;

public final class ReportException extends ProcessingException {
    private static final long serialVersionUID = 1;

    public ReportException(String str) {
        super(str);
    }

    public ReportException(String str, Throwable th) {
        super(str, th);
    }

    public ReportException(Exception exc) {
        super(exc);
    }
}
