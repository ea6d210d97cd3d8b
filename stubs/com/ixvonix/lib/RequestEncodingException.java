// Stand-in for Firebase DataTransport (not served; renamed into the app's merged CallbackDispatcher): a request body that could not be encoded.
package com.ixvonix.lib;

public class RequestEncodingException extends Exception {
    public RequestEncodingException(String message) {
        super(message);
    }
}
