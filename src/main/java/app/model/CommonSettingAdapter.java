/*
 * Maps CommonSetting objects to and from a SQLite table for the DBFlow library. It supplies the
 * table's SQL, the column properties and the statement binders the library calls to insert,
 * update, delete or load a row. The five columns keep one order everywhere: id, playDefaultAudio,
 * playblackDefaultAudio, alarmVibration, alarmBell. Each binder's positions must follow the
 * placeholders of its matching query string. Booleans are written as 1 or 0 and read back through
 * the cursor, so a null or absent column loads as false.
 */
package app.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CommonSettingAdapter extends ModelAdapter<CommonSetting> {

    /**
     * Column handles used to build queries; each name string must equal a column name in
     * getCreationQuery.
     */
    public static final Property<String> ID = new Property<>(CommonSetting.class, "id");

    public static final Property<Boolean> PLAY_DEFAULT_AUDIO = new Property<>(CommonSetting.class, "playDefaultAudio");

    public static final Property<Boolean> PLAY_BLACK_DEFAULT_AUDIO = new Property<>(CommonSetting.class, "playblackDefaultAudio");

    public static final Property<Boolean> ALARM_VIBRATION = new Property<>(CommonSetting.class, "alarmVibration");

    public static final Property<Boolean> ALARM_BELL = new Property<>(CommonSetting.class, "alarmBell");

    @Override
    public final String getCreationQuery() {
        // id is a TEXT primary key whose value the model supplies itself, unlike an autoincrement
        // key; the four boolean columns are INTEGER and hold 1 or 0.
        return "CREATE TABLE IF NOT EXISTS `Nord0429CommonSetting`(`id` TEXT, `playDefaultAudio` INTEGER, `playblackDefaultAudio` INTEGER, `alarmVibration` INTEGER, `alarmBell` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks when they are missing, so both alarmBell and `alarmBell`
        // reach the case for ALARM_BELL. Any other name, including a column of another table,
        // throws IllegalArgumentException.
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`playblackDefaultAudio`":
                return PLAY_BLACK_DEFAULT_AUDIO;
            case "`playDefaultAudio`":
                return PLAY_DEFAULT_AUDIO;
            case "`alarmVibration`":
                return ALARM_VIBRATION;
            case "`alarmBell`":
                return ALARM_BELL;
            case "`id`":
                return ID;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public CommonSettingAdapter(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CommonSetting commonSetting) {
        // Binds the single placeholder in the DELETE statement from getDeleteStatementQuery.
        statement.bindStringOrNull(1, commonSetting.getId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CommonSetting commonSetting) {
        // Six bindings for the UPDATE from getUpdateStatementQuery: the five SET values, then the old id in WHERE at
        // position 6.
        statement.bindStringOrNull(1, commonSetting.getId());
        // Booleans bind as 1 or 0 so they match the INTEGER columns and read back as true or
        // false.
        statement.bindLong(2, commonSetting.isPlayDefaultAudio() ? 1L : 0L);
        statement.bindLong(3, commonSetting.isPlayblackDefaultAudio() ? 1L : 0L);
        statement.bindLong(4, commonSetting.isAlarmVibration() ? 1L : 0L);
        statement.bindLong(5, commonSetting.isAlarmBell() ? 1L : 0L);
        statement.bindStringOrNull(6, commonSetting.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CommonSetting commonSetting, int start) {
        // Indexes are offset by start so the same binding can fill an INSERT at any position; with
        // start 0 this fills the five placeholders of getCompiledStatementQuery.
        statement.bindStringOrNull(start + 1, commonSetting.getId());
        statement.bindLong(start + 2, commonSetting.isPlayDefaultAudio() ? 1L : 0L);
        statement.bindLong(start + 3, commonSetting.isPlayblackDefaultAudio() ? 1L : 0L);
        statement.bindLong(start + 4, commonSetting.isAlarmVibration() ? 1L : 0L);
        statement.bindLong(start + 5, commonSetting.isAlarmBell() ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, CommonSetting commonSetting) {
        contentValues.put("`id`", commonSetting.getId());
        // The ContentValues keys are the backtick-quoted column names, and booleans go in as
        // Integer 1 or 0, the same as in the statement binders.
        contentValues.put("`playDefaultAudio`", Integer.valueOf(commonSetting.isPlayDefaultAudio() ? 1 : 0));
        contentValues.put("`playblackDefaultAudio`", Integer.valueOf(commonSetting.isPlayblackDefaultAudio() ? 1 : 0));
        contentValues.put("`alarmVibration`", Integer.valueOf(commonSetting.isAlarmVibration() ? 1 : 0));
        contentValues.put("`alarmBell`", Integer.valueOf(commonSetting.isAlarmBell() ? 1 : 0));
    }

    @Override
    public final boolean exists(CommonSetting commonSetting, DatabaseWrapper wrapper) {
        // Counts rows whose id equals this model's id and reports true when at least one row
        // matches.
        return SQLite.selectCountOf().from(CommonSetting.class).where(getPrimaryConditionClause(commonSetting)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CommonSetting commonSetting) {
        // The row is identified by id alone, matching the single-column PRIMARY KEY in
        // getCreationQuery.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(commonSetting.getId()));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CommonSetting commonSetting) {
        // A missing or null id column gives the cursor's default value rather than throwing.
        commonSetting.setId(cursor.getStringOrDefault("id"));
        // getColumnIndex returns -1 when the cursor lacks the column, as with a projection that
        // omits it. That case and an SQL NULL both load false, so a field never keeps a value from
        // an earlier load into the same object.
        int columnIndex = cursor.getColumnIndex("playDefaultAudio");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            commonSetting.setPlayDefaultAudio(cursor.getBoolean(columnIndex));
        } else {
            commonSetting.setPlayDefaultAudio(false);
        }
        int columnIndex2 = cursor.getColumnIndex("playblackDefaultAudio");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            commonSetting.setPlayblackDefaultAudio(cursor.getBoolean(columnIndex2));
        } else {
            commonSetting.setPlayblackDefaultAudio(false);
        }
        int columnIndex3 = cursor.getColumnIndex("alarmVibration");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            commonSetting.setAlarmVibration(cursor.getBoolean(columnIndex3));
        } else {
            commonSetting.setAlarmVibration(false);
        }
        int columnIndex4 = cursor.getColumnIndex("alarmBell");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            commonSetting.setAlarmBell(cursor.getBoolean(columnIndex4));
        } else {
            commonSetting.setAlarmBell(false);
        }
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Nord0429CommonSetting` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // The name includes its backticks, so callers can place it in SQL as is.
        return "`Nord0429CommonSetting`";
    }

    @Override
    public final CommonSetting newInstance() {
        // The no-argument constructor gives every flag false and id null before loadFromCursor
        // fills it.
        return new CommonSetting();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Nord0429CommonSetting`(`id`,`playDefaultAudio`,`playblackDefaultAudio`,`alarmVibration`,`alarmBell`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final Class<CommonSetting> getModelClass() {
        return CommonSetting.class;
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Nord0429CommonSetting` SET `id`=?,`playDefaultAudio`=?,`playblackDefaultAudio`=?,`alarmVibration`=?,`alarmBell`=? WHERE `id`=?";
    }

    /**
     * Must stay below the Property fields, because static fields initialize in textual order and
     * placing this line above them would fill the array with nulls. The order matches the table's
     * column order.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {ID, PLAY_DEFAULT_AUDIO, PLAY_BLACK_DEFAULT_AUDIO, ALARM_VIBRATION, ALARM_BELL};
}
