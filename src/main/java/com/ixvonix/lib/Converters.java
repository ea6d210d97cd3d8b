package com.ixvonix.lib;

import androidx.room.TypeConverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.model.Owner;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Room type converter of the resource_status owner column, which holds an Owner as LoganSquare JSON.
 */
public final class Converters {
    /**
     * Both null and the text "null" (what ResourceInsertionAdapter writes for no owner) give null.
     */
    @TypeConverter
    public static Owner toOwner(String json) {
        if (json == null || json.equals("null")) {
            return null;
        }
        try {
            return LoganSquare.parse(json, Owner.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
