/*
 * Holds one product's id, type and optional offer token, read from a JSON object, with value
 * equality over all three fields.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import org.json.JSONObject;

public final class ProductInfo {

    public final String productId;

    public final String productType;

    @Nullable
    public final String offerToken;

    public ProductInfo(JSONObject json) {
        // optString yields an empty string for a missing key, so productId and productType are
        // never null.
        this.productId = json.optString("productId");
        String type = json.optString("productType");
        this.productType = type;
        String token = json.optString("offerToken");
        // An empty or missing token is stored as null, so equals and hashCode treat both cases as
        // having no offer.
        this.offerToken = true == token.isEmpty() ? null : token;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductInfo)) {
            return false;
        }
        ProductInfo productInfo = (ProductInfo) other;
        if (!productInfo.productId.equals(this.productId) || !productInfo.productType.equals(this.productType)) {
            return false;
        }
        String token = this.offerToken;
        String otherToken = productInfo.offerToken;
        // Null-safe token comparison: two null tokens match, but a null token and a non-null token
        // do not.
        if (token == otherToken || (token != null && token.equals(otherToken))) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new String[]{this.productId, this.productType, this.offerToken});
    }

    @NonNull
    public final String toString() {
        return String.format("{id: %s, type: %s, offer token: %s}", new Object[]{this.productId, this.productType, this.offerToken});
    }
}
