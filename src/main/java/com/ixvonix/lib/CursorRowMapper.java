/*
 * Adapts a ten-argument row factory into a one-argument function over a cursor. invoke reads
 * columns 0 through 9 of the current row by index, requires non-null values for most of them, and
 * passes the ten values in column order to the factory's f method, returning whatever it builds.
 * The factory is fixed at construction and used by every call.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class CursorRowMapper extends v72 implements cd1 {

    /**
     * Receives the ten column values; the type arguments give the column types in order, with Long
     * at positions 2 and 6 and String everywhere else.
     */
    public final bd1<String, String, Long, String, String, String, Long, String, String, String, Object>
        _rowMapper;

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for anything that is not a vd4; a null passes the
        // cast and is then rejected by checkNotNullParameter.
        vd4 cursor = (vd4) obj;
        Intrinsics.checkNotNullParameter(cursor,"cursor");
        Object rowMapper = _rowMapper;
        String cursorGetStr0 = cursor.getString(0);
        // Each checkNotNull throws as soon as its column comes back null, so f is never reached
        // with null in columns 0 to 4, 6, 7 or 9.
        Intrinsics.checkNotNull(cursorGetStr0);
        String cursorGetStr1 = cursor.getString(1);
        Intrinsics.checkNotNull(cursorGetStr1);
        Long cursorGetNum2 = cursor.getLong(2);
        Intrinsics.checkNotNull(cursorGetNum2);
        String cursorGetStr3 = cursor.getString(3);
        Intrinsics.checkNotNull(cursorGetStr3);
        String cursorGetStr4 = cursor.getString(4);
        Intrinsics.checkNotNull(cursorGetStr4);
        // Columns 5 and 8 skip the Intrinsics.checkNotNull check that every other column gets.
        String cursorGetStr5 = cursor.getString(5);
        Long cursorGetNum6 = cursor.getLong(6);
        Intrinsics.checkNotNull(cursorGetNum6);
        String cursorGetStr7 = cursor.getString(7);
        Intrinsics.checkNotNull(cursorGetStr7);
        String cursorGetStr8 = cursor.getString(8);
        String cursorGetStr9 = cursor.getString(9);
        Intrinsics.checkNotNull(cursorGetStr9);
        // Argument order must match column index order; swapping two String columns here would
        // still compile but feed f the wrong values.
        return ((bd1) rowMapper)
                .f(cursorGetStr0, cursorGetStr1, cursorGetNum2, cursorGetStr3, cursorGetStr4,
                        cursorGetStr5, cursorGetNum6, cursorGetStr7, cursorGetStr8, cursorGetStr9);
    }

    public CursorRowMapper(RowFactory f) {
        super(1);
        // The generic cast is unchecked, so at runtime only the bd1 type is verified, and a
        // RowFactory that is not a bd1 fails here with ClassCastException.
        _rowMapper = (bd1<String, String, Long, String, String, String, Long, String, String, String, Object>) (bd1) f;
    }
}
