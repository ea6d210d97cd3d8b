/*
 * Enum of field kinds, each with a default value: zero, false, empty string, empty bytes, or null
 * for ENUM and MESSAGE.
 */
package com.ixvonix.lib;

import okio.ByteString;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(0.0F),
    DOUBLE(0.0D),
    BOOLEAN(false),
    STRING(""),
    BYTE_STRING(ByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    private FieldType(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
