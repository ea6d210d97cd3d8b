// Stand-in for Firebase DataTransport's CctTransportBackend (transport-backend-cct is served, but CctTransportBackend,
// its HttpRequest and HttpResponse are package-private there and its read timeout and encoder private): what the
// upload step reads; the encoder is the served DataEncoder.
package com.ixvonix.lib;

import com.google.firebase.encoders.DataEncoder;
import java.net.URL;

public class HttpTransportBackend {
    public int readTimeout;
    public DataEncoder encoder;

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
