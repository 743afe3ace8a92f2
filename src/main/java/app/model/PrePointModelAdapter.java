/*
 * Maps PrePoint objects to a SQLite table with an autoincrement id for DBFlow. New models are
 * inserted through getInsertStatementQuery and bindToInsertStatement, which leave id out, and the
 * saver from createSingleModelSaver passes the new key to updateAutoIncrement. There are two
 * inserts: the full one with id, filled by bindToStatement and bindToContentValues, and the
 * four-column one without id. Both share bindToInsertStatement and bindToInsertValues, and start
 * shifts positions by one when id comes first.
 */
package app.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PrePointModelAdapter extends ModelAdapter<PrePoint> {

    /**
     * Column handles for queries; each name must match a column in getCreationQuery, and ID is
     * typed Long to match getId.
     */
    public static final Property<Long> ID = new Property<>(PrePoint.class, "id");

    public static final Property<String> DEV_ID = new Property<>(PrePoint.class, "devId");

    public static final Property<String> IMAGE_PATH = new Property<>(PrePoint.class, "imagePath");

    public static final Property<String> NAME = new Property<>(PrePoint.class, "name");

    public static final Property<Integer> SER_NUM = new Property<>(PrePoint.class, "serNum");

    @Override
    public final String getInsertStatementQuery() {
        // Inserts without id so the database assigns the next one; updateAutoIncrement then writes it back to the
        // model.
        return "INSERT INTO `Nord0429PrePoint`(`devId`,`imagePath`,`name`,`serNum`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Unquoted name of the column the database fills on insert; it must match the
        // AUTOINCREMENT column in getCreationQuery.
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ascending keys and does not
        // reuse the keys of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `Nord0429PrePoint`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `devId` TEXT, `imagePath` TEXT, `name` TEXT, `serNum` INTEGER)";
    }

    @Override
    public final Property getProperty(String columnName) {
        // Backticks are added if missing, so name and `name` both resolve to NAME; unknown names
        // throw IllegalArgumentException.
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`devId`":
                return DEV_ID;
            case "`name`":
                return NAME;
            case "`serNum`":
                return SER_NUM;
            case "`id`":
                return ID;
            case "`imagePath`":
                return IMAGE_PATH;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public PrePointModelAdapter(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final void updateAutoIncrement(PrePoint prePoint, Number number) {
        // The new key arrives as a generic Number and longValue converts it. For example, an
        // insert that gets row 7 leaves getId returning 7, and later saves target that row.
        prePoint.setId(number.longValue());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, PrePoint prePoint) {
        contentValues.put("`id`", Long.valueOf(prePoint.getId()));
        // Puts id first, then reuses bindToInsertValues for the other four columns.
        bindToInsertValues(contentValues, prePoint);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PrePoint prePoint) {
        statement.bindLong(1, prePoint.getId());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PrePoint prePoint) {
        // Position 1 holds id, then bindToInsertStatement with start 1 fills positions 2 to 5, matching the five
        // placeholders of getCompiledStatementQuery.
        statement.bindLong(1, prePoint.getId());
        bindToInsertStatement(statement, prePoint, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PrePoint prePoint) {
        statement.bindLong(1, prePoint.getId());
        statement.bindStringOrNull(2, prePoint.getDevId());
        statement.bindStringOrNull(3, prePoint.getImagePath());
        statement.bindStringOrNull(4, prePoint.getName());
        // serNum is an int widened to long for bindLong; it reads back through getIntOrDefault.
        statement.bindLong(5, prePoint.getSerNum());
        // Position 6 is the WHERE `id`=? of getUpdateStatementQuery.
        statement.bindLong(6, prePoint.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PrePoint prePoint, int start) {
        // With start 0 these fill the four placeholders of getInsertStatementQuery, the insert without id.
        statement.bindStringOrNull(start + 1, prePoint.getDevId());
        statement.bindStringOrNull(start + 2, prePoint.getImagePath());
        statement.bindStringOrNull(start + 3, prePoint.getName());
        statement.bindLong(start + 4, prePoint.getSerNum());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, PrePoint prePoint) {
        contentValues.put("`devId`", prePoint.getDevId());
        contentValues.put("`imagePath`", prePoint.getImagePath());
        contentValues.put("`name`", prePoint.getName());
        contentValues.put("`serNum`", Integer.valueOf(prePoint.getSerNum()));
    }

    @Override
    public final boolean exists(PrePoint prePoint, DatabaseWrapper wrapper) {
        // An id of 0 or less counts as not stored without touching the database, so a new model
        // skips the count query. Otherwise the method counts rows with that id.
        return prePoint.getId() > 0 && SQLite.selectCountOf().from(PrePoint.class).where(getPrimaryConditionClause(prePoint)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PrePoint prePoint) {
        OperatorGroup clause = OperatorGroup.clause();
        // Rows are matched on id alone, the single primary key column.
        clause.and(ID.eq(prePoint.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PrePoint prePoint) {
        // Fills every field, using the cursor's default when a column is missing or null, so no
        // field keeps a value from an earlier load into the same object.
        prePoint.setId(cursor.getLongOrDefault("id"));
        prePoint.setDevId(cursor.getStringOrDefault("devId"));
        prePoint.setImagePath(cursor.getStringOrDefault("imagePath"));
        prePoint.setName(cursor.getStringOrDefault("name"));
        prePoint.setSerNum(cursor.getIntOrDefault("serNum"));
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Nord0429PrePoint` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Nord0429PrePoint`";
    }

    @Override
    public final PrePoint newInstance() {
        return new PrePoint();
    }

    @Override
    public final ModelSaver<PrePoint> createSingleModelSaver() {
        // Returns the saver that inserts without the id and writes the new id back.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Number getAutoIncrementingId(PrePoint prePoint) {
        // Boxes the current id so the library can read the key as a Number; it is 0 on an unsaved
        // model.
        return Long.valueOf(prePoint.getId());
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, unlike getInsertStatementQuery, so bindToStatement writes the model's id as
        // given.
        return "INSERT INTO `Nord0429PrePoint`(`id`,`devId`,`imagePath`,`name`,`serNum`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final Class<PrePoint> getModelClass() {
        return PrePoint.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // SET rewrites id with the same value it matches in WHERE, so a normal update leaves the
        // key unchanged.
        return "UPDATE `Nord0429PrePoint` SET `id`=?,`devId`=?,`imagePath`=?,`name`=?,`serNum`=? WHERE `id`=?";
    }

    /**
     * Must stay below the Property fields, because static fields initialize in textual order and
     * placing this line above them would fill the array with nulls.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {ID, DEV_ID, IMAGE_PATH, NAME, SER_NUM};
}
