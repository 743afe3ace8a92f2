// Replacement for DBFlow 4's From: the table of a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class From<T> {

    final Select select;
    final ModelAdapter<T> adapter;

    From(Select select, ModelAdapter<T> adapter) {
        this.select = select;
        this.adapter = adapter;
    }

    public Where<T> where(SQLOperator condition) {
        return new Where<>(this, condition);
    }
}
