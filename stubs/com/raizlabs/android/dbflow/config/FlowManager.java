// Replacement for DBFlow 4's FlowManager (not served by Maven Central): holds the app's databases
// and finds the model adapter of a model class. Called members only.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlowManager {

    private static Context context;
    private static final List<DatabaseDefinition> databases = new ArrayList<>();

    /** Opens the given databases over android.database.sqlite in the app's database folder. */
    public static synchronized void init(Context appContext, DatabaseDefinition... definitions) {
        context = appContext.getApplicationContext();
        // DBFlow finds its generated databases itself; here the caller passes them, and a later
        // call replaces them.
        databases.clear();
        for (DatabaseDefinition definition : definitions) {
            databases.add(definition);
        }
    }

    static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseDefinition database : databases) {
            if (databaseClass.isInstance(database)) {
                return database;
            }
        }
        throw new IllegalStateException("Database " + databaseClass.getName() + " is not known to FlowManager");
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        for (DatabaseDefinition database : databases) {
            ModelAdapter<T> adapter = database.getModelAdapter(modelClass);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalStateException("Model " + modelClass.getName() + " has no table in FlowManager's databases");
    }
}
