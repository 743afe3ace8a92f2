// Replacement for DBFlow 4's QueryBuilder: only the quoting of a column name.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** The name in backticks, as the tables' SQL writes it. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !name.startsWith("`")) {
            return "`" + name.replace("`", "``") + "`";
        }
        return name;
    }
}
