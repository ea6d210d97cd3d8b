package com.ixvonix.lib;

import com.fasterxml.jackson.core.JsonGenerator;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder n(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value and the closing character and returns the text. */
    public static String finishWith(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String finish(StringBuilder builder, Object value, char end) {
        return finishWith(builder, value, end);
    }

    /** The last slot at or below start + count that lies a whole number of steps from start. */
    public static int alignIndex(int count, int step, int stride, int start) {
        return (count / step) * stride + start;
    }

    /** Writes the field name, opens the array and returns an iterator over the values. */
    public static <T> Iterator<T> startArrayField(JsonGenerator generator, String name, Collection<T> values)
            throws IOException {
        generator.writeFieldName(name);
        generator.writeStartArray();
        return values.iterator();
    }

    public static <T> Iterator<T> beginArrayField(JsonGenerator generator, String name, Collection<T> values)
            throws IOException {
        return startArrayField(generator, name, values);
    }

    public static <T> Iterator<T> writeListField(JsonGenerator generator, String name, Collection<T> values)
            throws IOException {
        return startArrayField(generator, name, values);
    }

    public static <T> Iterator<T> writeArrayField(JsonGenerator generator, String name, Collection<T> values)
            throws IOException {
        return startArrayField(generator, name, values);
    }

    public static <T> Iterator<T> arrayFieldIterator(JsonGenerator generator, String name, Collection<T> values)
            throws IOException {
        return startArrayField(generator, name, values);
    }

    public static <T> Iterator<T> startArrayIterator(JsonGenerator generator, String name, Collection<T> values)
            throws IOException {
        return startArrayField(generator, name, values);
    }
}
