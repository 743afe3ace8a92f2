package app.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import app.model.CommonSettingAdapter;
import app.model.PrePointModelAdapter;

/**
 * The app's local database (DBFlow): the preset points of the PTZ panel and the common settings.
 */
public class PrePointTable extends DatabaseDefinition {
    public static final String NAME = "PrePointTable";
    /**
     * The version must go up when a table changes shape.
     */
    public static final int VERSION = 1;

    public PrePointTable() {
        super(NAME, VERSION);
        // Both model adapters are registered under this database.
        addModelAdapter(new PrePointModelAdapter(this));
        addModelAdapter(new CommonSettingAdapter(this));
    }
}
