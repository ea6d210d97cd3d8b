// Stand-in for Firebase DataTransport (not served; renamed into the app's merged CallbackDispatcher): the upload answer; only the delay before the next request is read.
package com.ixvonix.lib;

import java.io.IOException;
import java.io.Reader;

public class BatchResponse {
    public long nextRequestMillis;

    public static BatchResponse fromJson(Reader reader) throws IOException {
        return new BatchResponse();
    }
}
