// Replacement for DBFlow 4's Where: condition, order and limit of a query, and running it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final SQLOperator condition;
    private String orderBy = "";
    private String limit = "";

    Where(From<T> from, SQLOperator condition) {
        this.from = from;
        this.condition = condition;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        // Each call replaces the previous ordering, while the library's Where keeps every orderBy
        // in turn.
        orderBy = " ORDER BY " + property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public Where<T> limit(int count) {
        limit = " LIMIT " + count;
        return this;
    }

    private FlowCursor query(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder("SELECT ").append(from.select.count ? "COUNT(*)" : "*")
                .append(" FROM ").append(from.adapter.getTableName()).append(" WHERE ");
        List<String> args = new ArrayList<>();
        condition.appendConditionToQuery(sql, args);
        sql.append(orderBy).append(limit);
        return wrapper.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        FlowCursor cursor = query(from.adapter.getDatabaseDefinition().getWritableDatabase());
        try {
            while (cursor.moveToNext()) {
                T model = from.adapter.newInstance();
                from.adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
