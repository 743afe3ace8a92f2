// Replacement for DBFlow 4's FlowCursor: a cursor read by column name, with defaults for a missing
// column or a NULL value.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean has(int index) {
        return index != -1 && !isNull(index);
    }

    public String getStringOrDefault(String column) {
        int index = getColumnIndex(column);
        return has(index) ? getString(index) : null;
    }

    public long getLongOrDefault(String column) {
        int index = getColumnIndex(column);
        return has(index) ? getLong(index) : 0;
    }

    public int getIntOrDefault(String column) {
        int index = getColumnIndex(column);
        return has(index) ? getInt(index) : 0;
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
