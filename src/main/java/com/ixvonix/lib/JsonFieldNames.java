/*
 * Builds a JsonTokenReader.NameSet from five short JSON field names and keeps it in a static
 * field.
 */
package com.ixvonix.lib;

public final class JsonFieldNames {
    public static JsonTokenReader.NameSet NAMES = JsonTokenReader.NameSet.of("nm", "c", "o", "tr", "hd");
}
