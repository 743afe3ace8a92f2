// Replacement for DBFlow 4's AutoIncrementModelSaver: the saver of a table whose id the database
// generates; its adapter's insert statement leaves the id out and the new id is written back.
package com.raizlabs.android.dbflow.sql.saveable;

/**
 * Adds nothing to ModelSaver, whose insert DBFlow's version overrides.
 */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
}
