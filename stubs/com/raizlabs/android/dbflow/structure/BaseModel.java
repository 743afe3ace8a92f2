// Replacement for DBFlow 4's BaseModel: a model saved through the model adapter of its class.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Updates the model's row when it exists, else inserts it. */
    public boolean save() {
        ModelAdapter<BaseModel> adapter = getModelAdapter();
        return adapter.getModelSaver().save(this, adapter.getDatabaseDefinition().getWritableDatabase());
    }

    public long insert(DatabaseWrapper wrapper) {
        return getModelAdapter().getModelSaver().insert(this, wrapper);
    }
}
