/*
 * Describes a position in a JSON structure: type 0 is the root, 1 an array and 2 an object.
 * toString renders it as /, [index] or {"name"}, escaping the name with the CharEscapes tables.
 * Subclasses supply the name.
 */
package com.ixvonix.lib;

public abstract class JsonContext {
    /**
     * Element position within an array. toString shows negative values as 0, so -1 prints as [0].
     */
    public int index;
    public int type;

    public final boolean isArray() {
        return this.type == 1;
    }

    public final boolean isObject() {
        return this.type == 2;
    }

    public final boolean isRoot() {
        return this.type == 0;
    }

    public abstract String getName();

    public final String getTypeName() {
        int i = this.type;
        if (i == 0) {
            return "root";
        }
        if (i != 1) {
            // Any type other than 0, 1 or 2 yields "?".
            return i != 2 ? "?" : "Object";
        }
        return "Array";
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(64);
        int i = this.type;
        if (i == 0) {
            stringBuilder.append("/");
        } else if (i == 1) {
            stringBuilder.append('[');
            int i2 = this.index;
            if (i2 < 0) {
                i2 = 0;
            }
            stringBuilder.append(i2);
            stringBuilder.append(']');
        } else {
            stringBuilder.append('{');
            String name = getName();
            if (name != null) {
                stringBuilder.append('\"');
                // Escape the name the way JSON output does
                int[] escapeCodes = CharEscapes.escapeCodes;
                int codeCount = escapeCodes.length;
                int length = name.length();
                for (int j = 0; j < length; j++) {
                    char c = name.charAt(j);
                    // Characters at or beyond the table length, or with code 0, are copied
                    // unchanged. A positive code is appended after the backslash as a character. A
                    // negative code produces u00 followed by two hexChars entries indexed by c >>
                    // 4 and c & 0xf, so c = 31 uses entries 1 and 15.
                    if (c < codeCount && escapeCodes[c] != 0) {
                        stringBuilder.append('\\');
                        int code = escapeCodes[c];
                        if (code < 0) {
                            stringBuilder.append('u');
                            stringBuilder.append('0');
                            stringBuilder.append('0');
                            char[] hexChars = CharEscapes.hexChars;
                            stringBuilder.append(hexChars[c >> 4]);
                            stringBuilder.append(hexChars[c & 0xf]);
                        } else {
                            stringBuilder.append((char) code);
                        }
                    } else {
                        stringBuilder.append(c);
                    }
                }
                stringBuilder.append('\"');
            } else {
                // A null name prints as {?}.
                stringBuilder.append('?');
            }
            stringBuilder.append('}');
        }
        return stringBuilder.toString();
    }
}
