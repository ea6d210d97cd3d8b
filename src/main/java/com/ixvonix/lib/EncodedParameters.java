/*
 * Map of parameter names to lists of string values that also carries a URL encoding option, which
 * getData returns as the ParameterSet data. A null option is rejected at construction, and
 * toString prints "Parameters " followed by the entries.
 */
package com.ixvonix.lib;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class EncodedParameters extends ValuesMap implements ParameterSet {
    public final EncodingOption urlEncodingOption;

    public EncodedParameters(Map<String, ? extends List<String>> values, EncodingOption urlEncodingOption) {
        super(values);
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(urlEncodingOption, "urlEncodingOption");
        this.urlEncodingOption = urlEncodingOption;
    }

    @Override
    public final EncodingOption getData() {
        return this.urlEncodingOption;
    }

    @Override
    public final String toString() {
        return Intrinsics.stringPlus("Parameters ", entries());
    }
}
