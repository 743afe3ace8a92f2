// Replacement for DBFlow 4's Property: a typed column, for conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String name;

    public Property(Class<?> table, String columnName) {
        // Ignores the table, which DBFlow's Property keeps.
        name = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    /** column = value; the value is bound as a parameter. */
    public Operator<T> eq(T value) {
        return new Operator<>(this, value);
    }
}
