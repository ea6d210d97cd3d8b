/*
 * Wraps a list of se2 log requests as an so, and bases equality, hash code and text form only on
 * that list.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends so {
    public final List<se2> logRequests;

    public BatchedLogRequest(ArrayList arrayList) {
        // The constructor keeps the list reference it is passed.
        this.logRequests = arrayList;
    }

    @Override // com.ixvonix.lib.so
    @NonNull
    public final List<se2> a() {
        return this.logRequests;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any so counts as equal when its a() list equals this one, even if it is a different so
        // class.
        if (obj instanceof so) {
            return this.logRequests.equals(((so) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps equal lists hashing equally.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return StringBuilders.n("BatchedLogRequest{logRequests=").append(this.logRequests).append("}").toString();
    }
}
