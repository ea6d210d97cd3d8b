/*
 * Decodes a JSON array element by element for kotlinx.serialization. elementName turns each
 * element index into a string tag, and currentElement parses that tag back to fetch the element at
 * the same position.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

public final class JsonArrayDecoder extends JsonNodeDecoder {
    public final JsonArray array;
    public final int size;
    /**
     * Starts at -1 so the first decodeElementIndex call returns 0.
     */
    public int currentIndex;

    public JsonArrayDecoder(JsonFormat jsonFormat, JsonArray jsonArray) {
        super(jsonFormat, jsonArray);
        KtIntrinsics.checkNotNullParameter(jsonFormat, "json");
        KtIntrinsics.checkNotNullParameter(jsonArray, "value");
        this.array = jsonArray;
        this.size = jsonArray.size();
        this.currentIndex = -1;
    }

    @Override
    public final JsonElement currentElement(String str) {
        KtIntrinsics.checkNotNullParameter(str, "tag");
        JsonArray jsonArray = this.array;
        // A tag that is not a decimal index makes parseInt throw NumberFormatException.
        return jsonArray.b.get(Integer.parseInt(str));
    }

    @Override
    public final String elementName(SerialDescriptor serialDescriptor, int i) {
        KtIntrinsics.checkNotNullParameter(serialDescriptor, "desc");
        return String.valueOf(i);
    }

    @Override
    public final JsonElement getValue() {
        return this.array;
    }

    // Walks the array indices in order, then reports -1 when done.
    @Override
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        KtIntrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        int index = this.currentIndex;
        // For a size of 3 the calls return 0, 1, 2, then -1. An empty array returns -1 at once
        // because -1 >= -1.
        if (index >= this.size - 1) {
            return -1;
        }
        int next = index + 1;
        this.currentIndex = next;
        return next;
    }
}
