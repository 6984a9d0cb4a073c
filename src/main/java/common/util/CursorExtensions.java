/*
 * Each getter looks the column up by name on every call, so a caller reading many rows pays that
 * lookup per row.
 */
package common.util;

import android.database.Cursor;

/**
 * Reads a column by name; a column the cursor lacks or an SQL NULL gives null.
 */
public final class CursorExtensions {

    private CursorExtensions() {
    }

    public static Integer getIntOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // isNull is checked first because getInt on a NULL value is implementation-defined; index
        // -1 means the column is absent.
        return index < 0 || cursor.isNull(index) ? null : cursor.getInt(index);
    }

    public static Long getLongOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getLong(index);
    }

    public static String getStringOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
