/*
 * Exception that carries a failed request's error. Its toString prints, inside braces, the HTTP
 * response code, error code, error type and message, each read from that stored error.
 */
package com.ixvonix.lib;

import com.facebook.FacebookRequestError;

public final class FacebookServiceException extends r31 {
    private static final long serialVersionUID = 1L;
    public final FacebookRequestError error;

    public FacebookServiceException(FacebookRequestError requestError, String message) {
        super(message);
        this.error = requestError;
    }

    @Override
    public final String toString() {
        return StringConcat.i("{FacebookServiceException: ", "httpResponseCode: ").append(this.error.b).append(", facebookErrorCode: ").append(this.error.c).append(", facebookErrorType: ").append(this.error.e).append(", message: ").append(this.error.a()).append("}").toString();
    }
}
