/*
 * Adapts a twelve-argument row mapper into a one-argument function over a SqlCursor. It reads
 * columns 0 to 11 of the current row in order, hands them to the mapper, and returns whatever the
 * mapper builds.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class CursorRowMapper2 extends Lambda implements UnaryFunction {
    /**
     * The type parameters fix the expected column layout: six strings, two longs, three strings,
     * then a long.
     */
    public final Function12<String, String, String, String, String, String, Long, Long, String, String, String, Long, Object> mapper;

    public CursorRowMapper2(RowMapperLambda rowMapperLambda) {
        // Arity 1 matches the single cursor argument that invoke takes.
        super(1);
        this.mapper = (Function12<String, String, String, String, String, String, Long, Long, String, String, String, Long, Object>) (Function12) rowMapperLambda;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlCursor cursor = (SqlCursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Function12<String, String, String, String, String, String, Long, Long, String, String, String, Long, Object> function12 = this.mapper;
        // Columns are read by fixed index, so the query's column order must match this layout. A
        // NULL in any checked column makes Intrinsics.checkNotNull throw before the mapper is
        // called.
        String string = cursor.getString(0);
        Intrinsics.checkNotNull(string);
        String string2 = cursor.getString(1);
        Intrinsics.checkNotNull(string2);
        String string3 = cursor.getString(2);
        Intrinsics.checkNotNull(string3);
        String string4 = cursor.getString(3);
        Intrinsics.checkNotNull(string4);
        String string5 = cursor.getString(4);
        Intrinsics.checkNotNull(string5);
        String string6 = cursor.getString(5);
        Intrinsics.checkNotNull(string6);
        Long l = cursor.getLong(6);
        Intrinsics.checkNotNull(l);
        Long l2 = cursor.getLong(7);
        Intrinsics.checkNotNull(l2);
        String string7 = cursor.getString(8);
        Intrinsics.checkNotNull(string7);
        String string8 = cursor.getString(9);
        Intrinsics.checkNotNull(string8);
        // Column 10 is the only value not passed through Intrinsics.checkNotNull.
        String string9 = cursor.getString(10);
        Long l3 = cursor.getLong(11);
        Intrinsics.checkNotNull(l3);
        return function12.d(string, string2, string3, string4, string5, string6, l, l2, string7, string8, string9, l3);
    }
}
