/*
 * Value object for a purchase that holds a SKU id, a type and a merchandise item. Equality,
 * hashing and its text form are all built from these three fields.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRequest {
    public final String skuId;
    public final String type;
    public final Merchandise merchandise;

    public PurchaseRequest(String skuId, String type,  Merchandise merchandise) {
        this.skuId = skuId;
        this.type = type;
        this.merchandise = merchandise;
    }

    @Override
    public final String toString() {
        // Produces text such as Purchase(skuId=a, type=b, merchandise=...), using the name
        // Purchase and each field's own string form. A null field prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("Purchase(skuId=");
        sb.append(skuId);
        sb.append(", type=");
        sb.append(type);
        sb.append(", merchandise=");
        sb.append(merchandise);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseRequest)) {
            return false;
        }

        PurchaseRequest other = (PurchaseRequest) obj;
        // Intrinsics.areEqual treats two nulls as equal and calls equals otherwise, so null fields
        // compare without throwing.
        if (!Intrinsics.areEqual(skuId, other.skuId)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(merchandise, other.merchandise)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null skuId or type hashes to 0, but merchandise is hashed directly, so hashCode needs
        // a non-null merchandise. The fields combine as (h(skuId) * 31 + h(type)) * 31 +
        // h(merchandise), the same fields that equals compares.
        int result = skuId == null ? 0 : skuId.hashCode();
        result = (result * 31) + (type == null ? 0 : type.hashCode());
        return (result * 31) + merchandise.hashCode();
    }
}
