/*
 * Holds the prepared option set of five short JSON field names for a name reader.
 */
package com.ixvonix.lib;

public final class JsonKeys {
    public static JsonNameReader.Options keys = JsonNameReader.Options.of(
            "nm",
            "p",
            "s",
            "hd",
            "d"
    );
}
