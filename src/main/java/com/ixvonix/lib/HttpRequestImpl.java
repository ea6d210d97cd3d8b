/*
 * Read-only request view built from a request builder. The constructor keeps the builder's method,
 * url, headers and attributes references once, and each getter returns them unchanged; the
 * coroutine context is the one exception and is fetched from the owning call on each request.
 */
package com.ixvonix.lib;

public final class HttpRequestImpl implements ClientRequest {
    public final Attributes attributes;
    public final BaseHttpCall call;
    public final RequestHeaders headers;
    public final RequestMethod method;
    public final RequestUrl url;

    /**
     * Later reassignment of the builder's fields is not seen here, because only the references
     * held at construction are kept.
     */
    public HttpRequestImpl(BaseHttpCall call, RequestData builder) {
        this.call = call;
        this.method = builder.method;
        this.url = builder.url;
        this.headers = builder.headers;
        this.attributes = builder.attributes;
    }

    @Override
    public final Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.call.getCoroutineContext();
    }

    @Override
    public final RequestHeaders getHeaders() {
        return this.headers;
    }

    @Override
    public final RequestMethod getMethod() {
        return this.method;
    }

    @Override
    public final RequestUrl getUrl() {
        return this.url;
    }
}
