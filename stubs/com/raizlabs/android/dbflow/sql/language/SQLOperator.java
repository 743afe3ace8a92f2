// Replacement for DBFlow 4's SQLOperator: a condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /** Appends the condition with ? placeholders, and its values to args. */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
