/*
 * Parses one JSON element from a reader. Input that ends before its first token becomes JsonNull,
 * and the reader's failures are wrapped in Gson's own exception types. AppendableWriter adapts any
 * Appendable to the Writer API, passing each write straight through. It uses a reusable
 * CharSequence view over char arrays so array writes need no copy.
 */
package com.ixvonix.lib;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public final class JsonParsing {
    public static JsonElement parse(JsonReader jsonReader) throws JsonParseException {
        // Stays true only when the reader hits end of input before any token.
        boolean isEmpty = true;
        try {
            // peek throws EOFException on empty input before isEmpty flips. That is how an empty
            // document is told apart from one that ends midway.
            jsonReader.peek();
            isEmpty = false;
            return (JsonElement) TypeAdapters.JSON_ELEMENT.read(jsonReader);
        } catch (EOFException e) {
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            // Reaching end of input after the first token means the document was cut short, which
            // is a syntax error rather than null.
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e2) {
            throw new JsonSyntaxException(e2);
        } catch (IOException e3) {
            throw new JsonIOException(e3);
        } catch (NumberFormatException e4) {
            throw new JsonSyntaxException(e4);
        }
    }

    public static final class AppendableWriter extends Writer {

        public final CharArraySequence charSequence = new CharArraySequence();

        public final Appendable appendable;

        @Override
        public final void close() {
        }

        @Override
        public final void flush() {
        }

        public AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        @Override
        public final void write(int i) throws IOException {
            this.appendable.append((char) i);
        }

        @Override
        public final void write(String str, int i, int i2) throws IOException {
            Objects.requireNonNull(str);
            // Writer passes an offset and a length, while Appendable wants a start and an end
            // index. For example, write("hello", 1, 3) appends indexes 1 to 4, which is "ell".
            this.appendable.append(str, i, i2 + i);
        }

        @Override
        public final void write(char[] cArr, int i, int i2) throws IOException {
            // One wrapper is reused for every array write, so the appendable must read the
            // characters during append and not keep the sequence afterwards.
            CharArraySequence charArraySequence = this.charSequence;
            charArraySequence.chars = cArr;
            // Clears the text cached by toString, so it never returns the previous array's
            // contents.
            charArraySequence.string = null;
            this.appendable.append(charArraySequence, i, i2 + i);
        }

        @Override
        public final Writer append(CharSequence charSequence) throws IOException {
            this.appendable.append(charSequence);
            return this;
        }

        @Override
        public final Writer append(CharSequence charSequence, int i, int i2) throws IOException {
            this.appendable.append(charSequence, i, i2);
            return this;
        }

        public static final class CharArraySequence implements CharSequence {

            public char[] chars;

            public String string;

            @Override
            public final int length() {
                // Length is the whole array, not the written slice; the slice is chosen by the
                // start and end passed to append.
                return this.chars.length;
            }

            @Override
            public final char charAt(int i) {
                return this.chars[i];
            }

            @Override
            public final CharSequence subSequence(int i, int i2) {
                return new String(this.chars, i, i2 - i);
            }

            @Override
            public final String toString() {
                if (this.string == null) {
                    this.string = new String(this.chars);
                }
                return this.string;
            }
        }
    }
}
