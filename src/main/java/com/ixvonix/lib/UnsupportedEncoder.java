/*
 * Firebase value encoder used as a fallback that rejects any value by throwing EncodingException.
 */
package com.ixvonix.lib;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ValueEncoder;

public final class UnsupportedEncoder implements ValueEncoder {
    public UnsupportedEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        // The message names the value's canonical class name. A null value throws
        // NullPointerException instead, from getClass.
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
