package com.ixvonix.lib;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the mutable parts of a request: url, method, headers, content, job and attributes.
 * copyFrom overwrites them from another builder.
 */
public final class RequestBuilder2 implements bm1 {
    public final qy4 url = new qy4(0);
    public cm1 method = cm1.b;
    public final fj1 headers = new fj1(0);
    public Object content = gx0.a;
    public ey1 job;
    public final fe attributes;

    public RequestBuilder2() {
        // The job starts as the value returned by AdController4.s() and is replaced on each
        // copyFrom.
        xh4 supervisor = AdController4.s();
        r05 unit = r05.a;
        this.job = supervisor;
        this.attributes = new i80();
    }

    /**
     * Copies the job, method and content from the source builder by reference. It copies the url
     * field by field, then merges headers and attributes. The Intrinsics checks throw on a null
     * builder or on any null field they guard.
     */
    public final void copyFrom(RequestBuilder2 requestBuilder2) {
        Intrinsics.checkNotNullParameter(requestBuilder2, "builder");
        ey1 sourceJob = requestBuilder2.job;
        Intrinsics.checkNotNullParameter(sourceJob, "value");
        this.job = sourceJob;
        this.method = requestBuilder2.method;
        this.content = requestBuilder2.content;
        qy4 target = this.url;
        qy4 source = requestBuilder2.url;
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(source, "url");
        sy4 scheme = source.a;
        Intrinsics.checkNotNullParameter(scheme, "<set-?>");
        target.a = scheme;
        String text = source.b;
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        target.b = text;
        target.c = source.c;
        target.b(source.f);
        target.d = source.d;
        target.e = source.e;
        // Parameters are copied through xb0.j, and then the source's parameter encoding is set
        // separately.
        xb0.j(target.g, source.g);
        bd3 parameters = target.g;
        r25 encoding = source.g.c;
        parameters.getClass();
        Intrinsics.checkNotNullParameter(encoding, "<set-?>");
        parameters.c = encoding;
        String otherText = source.h;
        Intrinsics.checkNotNullParameter(otherText, "<set-?>");
        target.h = otherText;
        target.i = source.i;
        qy4 current = this.url;
        // The path is normalized after the copy: when ng4.y0 holds for the copied f, the value "/"
        // is stored instead, and otherwise f is kept as is.
        current.b(ng4.y0(current.f) ? "/" : this.url.f);
        xb0.j(this.headers, requestBuilder2.headers);
        fe own = this.attributes;
        fe other = requestBuilder2.attributes;
        Intrinsics.checkNotNullParameter(own, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        // Each attribute key of the source is written into this builder. Keys that exist only in
        // this builder are not removed.
        Iterator it = other.f().iterator();
        while (it.hasNext()) {
            de key = (de) it.next();
            own.d(key, other.e(key));
        }
    }

    @Override
    public final fj1 getHeaders() {
        return this.headers;
    }
}
