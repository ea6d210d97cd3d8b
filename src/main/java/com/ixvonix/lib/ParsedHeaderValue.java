/*
 * Header value with its parameter list, compared and hashed by both fields. The constructor
 * rejects a null value or null params. It then looks for a q parameter and accepts it only if it
 * parses as a number between 0 and 1.
 */
package com.ixvonix.lib;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ParsedHeaderValue {
    public final List<HeaderParam> params;
    public final String value;

    @Override
    public final String toString() {
        return "HeaderValue(value=" + this.value + ", params=" + this.params + ')';
    }

    @Override
    public final int hashCode() {
        // The hash is value.hashCode() * 31 + params.hashCode(), consistent with equals, which
        // compares value and then params.
        return this.params.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParsedHeaderValue)) {
            return false;
        }
        ParsedHeaderValue header = (ParsedHeaderValue) other;
        // Value is compared first; params then use List equality, element by element in order.
        if (!Intrinsics.areEqual(this.value, header.value)) {
            return false;
        }
        return Intrinsics.areEqual(this.params, header.params);
    }

    public ParsedHeaderValue(String value, List<HeaderParam> params) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(params, "params");
        this.value = value;
        this.params = params;
        Double qValue = null;
        // first parameter named "q"
        HeaderParam qParam = null;
        for (HeaderParam param : params) {
            if (Intrinsics.areEqual(param.name, "q")) {
                qParam = param;
                break;
            }
        }
        Double qNumeric = null;
        if (qParam != null) {
            String qText = qParam.value;
            try {
                // NumberChecker screens the text before parsing, and a parse error is still caught
                // and leaves qNumeric null.
                if (NumberChecker.INSTANCE.isNumber(qText)) {
                    qNumeric = Double.parseDouble(qText);
                }
            } catch (NumberFormatException e) {
                qNumeric = null;
            }
        }
        if (qNumeric != null) {
            double qDouble = qNumeric.doubleValue();
            // Both ends are inclusive: q=0 and q=1 pass, while 1.5 or -0.1 are rejected; NaN fails
            // both comparisons.
            boolean withinRange = 0.0 <= qDouble && qDouble <= 1.0;
            if (withinRange) {
                qValue = qNumeric;
            }
            if (qValue != null) {
                qValue.doubleValue();
            }
        }
    }
}
