/*
 * An immutable pair of a response object and the type it is expected to have, with value equality,
 * hashing and a readable toString over both fields.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class HttpResponseContainer {
    public final TypeInfo expectedType;
    public final Object response;

    public HttpResponseContainer(TypeInfo expectedType, Object response) {
        // Both values are rejected when null, which is what lets hashCode call hashCode on them
        // without checks.
        Intrinsics.checkNotNullParameter(expectedType, "expectedType");
        Intrinsics.checkNotNullParameter(response, "response");
        this.expectedType = expectedType;
        this.response = response;
    }

    @Override
    public final String toString() {
        StringBuilder n = StringBuilders.create("HttpResponseContainer(expectedType=");
        n.append(this.expectedType);
        n.append(", response=");
        n.append(this.response);
        n.append(')');
        return n.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpResponseContainer)) {
            return false;
        }
        HttpResponseContainer httpResponseContainer = (HttpResponseContainer) obj;
        if (!Intrinsics.areEqual(this.expectedType, httpResponseContainer.expectedType)) {
            return false;
        }
        return Intrinsics.areEqual(this.response, httpResponseContainer.response);
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as expectedType times 31 plus response, so equal
        // containers hash equally; for example, hashes 2 and 5 give 2*31+5 = 67.
        return this.response.hashCode() + (this.expectedType.hashCode() * 31);
    }
}
