/*
 * Holds two schema providers that are created once, when the class loads: a default one for the
 * lite runtime, and one for the full runtime that is instantiated reflectively from the protobuf
 * full-schema class.
 */
package com.ixvonix.lib;

public final class SchemaRegistry {
    private static final SchemaProvider FULL_SCHEMA = loadSchemaForFullRuntime();
    private static final SchemaProvider LITE_SCHEMA = new DefaultSchemaProvider();

    public static SchemaProvider lite() {
        return LITE_SCHEMA;
    }

    public static SchemaProvider full() {
        return FULL_SCHEMA;
    }

    private static SchemaProvider loadSchemaForFullRuntime() {
        try {
            return (SchemaProvider) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor()
                    .newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
