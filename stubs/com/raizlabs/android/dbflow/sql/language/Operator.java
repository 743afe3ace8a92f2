// Replacement for DBFlow 4's Operator: column = value, the value bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final IProperty property;
    private final T value;

    public Operator(IProperty property, T value) {
        this.property = property;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        if (value == null) {
            query.append(property.getQuery()).append(" IS NULL");
        } else {
            // The library instead writes the escaped value into the SQL text.
            query.append(property.getQuery()).append("=?");
            args.add(String.valueOf(value));
        }
    }
}
