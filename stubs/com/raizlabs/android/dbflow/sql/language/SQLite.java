// Replacement for DBFlow 4's SQLite query entry.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    /** SELECT COUNT(*) ... */
    public static Select selectCountOf() {
        return new Select(true);
    }
}
