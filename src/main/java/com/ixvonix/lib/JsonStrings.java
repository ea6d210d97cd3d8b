/*
 * Writes a string as a quoted JSON literal. A 93-slot table, filled once in the static block, maps
 * each character that needs escaping to its replacement text.
 */
package com.ixvonix.lib;

public final class JsonStrings {
    public static final String[] ESCAPES = new String[93];
    // 1 marks control characters written as a unicode escape; other entries hold the character after the backslash.
    public static final byte[] ESCAPE_FLAGS = new byte[93];

    public static final void appendQuoted(String string, StringBuilder out) {
        out.append('\"');
        int length = string.length();
        int i = 0;
        int escapeStart = 0;
        // Runs of plain characters are copied in one append when an escape is met, and escapeStart
        // marks where the pending run begins. Characters at 93 and above are never looked up and
        // pass through unchanged.
        while (i < length) {
            char c = string.charAt(i);
            if (c < ESCAPES.length) {
                String escaped = ESCAPES[c];
                if (escaped != null) {
                    out.append(string, escapeStart, i);
                    out.append(escaped);
                    escapeStart = i + 1;
                }
            }
            i++;
        }
        // If nothing was escaped, the whole string is appended at once. Otherwise only the tail
        // after the last escape is left to copy.
        if (escapeStart != 0) {
            out.append(string, escapeStart, string.length());
        } else {
            out.append(string);
        }
        out.append('\"');
    }

    /**
     * Maps the low 4 bits to a lowercase hex digit: 11 gives 'b' and 3 gives '3'.
     */
    public static final char toHexDigit(int i) {
        int d = i & 15;
        return (char) (d < 10 ? d + 48 : (d - 10) + 97);
    }

    static {
        for (int c = 0; c < 32; c++) {
            // Builds a backslash, a u and four hex digits. For example, 31 ends in 001f.
            ESCAPES[c] = "\\u" + toHexDigit(c >> 12) + toHexDigit(c >> 8) + toHexDigit(c >> 4) + toHexDigit(c);
            ESCAPE_FLAGS[c] = 1;
        }
        // These entries give quote and backslash an escape. Tab, backspace, newline, carriage
        // return and form feed get their short forms, which overwrite the four-digit forms set
        // above.
        ESCAPES[34] = "\\\"";
        ESCAPES[92] = "\\\\";
        ESCAPES[9] = "\\t";
        ESCAPES[8] = "\\b";
        ESCAPES[10] = "\\n";
        ESCAPES[13] = "\\r";
        ESCAPES[12] = "\\f";
        ESCAPE_FLAGS[34] = '\"';
        ESCAPE_FLAGS[92] = '\\';
        ESCAPE_FLAGS[9] = 't';
        ESCAPE_FLAGS[8] = 'b';
        ESCAPE_FLAGS[10] = 'n';
        ESCAPE_FLAGS[13] = 'r';
        ESCAPE_FLAGS[12] = 'f';
    }
}
