/*
 * Contract for producing a protobuf Schema for a given message class.
 */
package com.ixvonix.lib;

public interface SchemaFactory {
    <T> com.google.protobuf.Schema<T> createSchema(Class<T> cls);
}
