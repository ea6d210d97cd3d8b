// Stand-in for Firebase DataTransport (not served; renamed into the app's merged CallbackDispatcher): the CCT upload backend's request, response and settings the upload step reads.
package com.ixvonix.lib;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public class HttpTransportBackend {
    public int readTimeout;
    public Encoder encoder;

    public interface Encoder {
        void encode(Object body, Writer writer) throws IOException, RequestEncodingException;
    }

    public static class HttpRequest {
        public URL url;
        public String apiKey;
        public Object body;
    }

    public static class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
