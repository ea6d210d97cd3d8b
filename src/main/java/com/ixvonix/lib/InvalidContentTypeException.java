package com.ixvonix.lib;

public final class InvalidContentTypeException extends HttpRequestException {
    /**
     * Constructor of invalid content type exception.
     *
     * @param contentType invalid content type.
     */
    public InvalidContentTypeException(String contentType) {
        // Passes the fixed code 2003 with a message naming the rejected type.
        super("Invalid content type: " + contentType, 2003);
    }
}
