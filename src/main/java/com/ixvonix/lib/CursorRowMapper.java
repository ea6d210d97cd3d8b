package com.ixvonix.lib;

/**
 * Reads ten columns of one row and passes them to the mapper in column order 0 to 9. The column
 * indexes must stay in step with the argument order of f.
 */
public final class CursorRowMapper extends v72 implements cd1 {

    public final bd1<String, String, Long, String, String, String, Long, String, String, String, Object>
        _rowMapper;

    @Override
    public Object invoke(Object obj) {
        vd4 cursor = (vd4) obj;
        Intrinsics.f(cursor,"cursor");
        Object rowMapper = _rowMapper;
        String cursorGetStr0 = cursor.getString(0);
        Intrinsics.c(cursorGetStr0);
        String cursorGetStr1 = cursor.getString(1);
        Intrinsics.c(cursorGetStr1);
        Long cursorGetNum2 = cursor.getLong(2);
        Intrinsics.c(cursorGetNum2);
        String cursorGetStr3 = cursor.getString(3);
        Intrinsics.c(cursorGetStr3);
        String cursorGetStr4 = cursor.getString(4);
        Intrinsics.c(cursorGetStr4);
        // Columns 5 and 8 skip the Intrinsics.c check that every other column gets.
        String cursorGetStr5 = cursor.getString(5);
        Long cursorGetNum6 = cursor.getLong(6);
        Intrinsics.c(cursorGetNum6);
        String cursorGetStr7 = cursor.getString(7);
        Intrinsics.c(cursorGetStr7);
        String cursorGetStr8 = cursor.getString(8);
        String cursorGetStr9 = cursor.getString(9);
        Intrinsics.c(cursorGetStr9);
        return ((bd1) rowMapper)
                .f(cursorGetStr0, cursorGetStr1, cursorGetNum2, cursorGetStr3, cursorGetStr4,
                        cursorGetStr5, cursorGetNum6, cursorGetStr7, cursorGetStr8, cursorGetStr9);
    }

    public CursorRowMapper(RowFactory f) {
        super(1);
        _rowMapper = (bd1<String, String, Long, String, String, String, Long, String, String, String, Object>) (bd1) f;
    }
}
