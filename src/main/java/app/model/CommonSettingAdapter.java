package app.model;

import android.content.ContentValues;

import d.t.a.a.j.e.u;
import d.t.a.a.j.e.x;
import d.t.a.a.k.m.i_2;
import d.t.a.a.k.m.j_2;

/**
 * Maps CommonSetting to table `Nord0429CommonSetting`, storing each boolean as INTEGER 1 or 0.
 */
public final class CommonSettingAdapter extends d.t.a.a.k.g_2<CommonSetting> {

    public static final d.t.a.a.j.e.h0.c_2<String> ID = new d.t.a.a.j.e.h0.c_2<>(CommonSetting.class, "id");

    public static final d.t.a.a.j.e.h0.c_2<Boolean> PLAY_DEFAULT_AUDIO = new d.t.a.a.j.e.h0.c_2<>(CommonSetting.class, "playDefaultAudio");

    public static final d.t.a.a.j.e.h0.c_2<Boolean> PLAY_BLACK_DEFAULT_AUDIO = new d.t.a.a.j.e.h0.c_2<>(CommonSetting.class, "playblackDefaultAudio");

    public static final d.t.a.a.j.e.h0.c_2<Boolean> ALARM_VIBRATION = new d.t.a.a.j.e.h0.c_2<>(CommonSetting.class, "alarmVibration");

    public static final d.t.a.a.j.e.h0.c_2<Boolean> ALARM_BELL = new d.t.a.a.j.e.h0.c_2<>(CommonSetting.class, "alarmBell");

    @Override
    public final String p0() {
        // The id is a TEXT primary key with no autoincrement, so every row must have its id set
        // before it is saved.
        return "CREATE TABLE IF NOT EXISTS `Nord0429CommonSetting`(`id` TEXT, `playDefaultAudio` INTEGER, `playblackDefaultAudio` INTEGER, `alarmVibration` INTEGER, `alarmBell` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final d.t.a.a.j.e.h0.c_2 A0(String columnName) {
        // Column names are compared in quoted form, so both id and `id` resolve to ID.
        String quotedName = d.t.a.a.j.c_2.r1(columnName);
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
                // An unknown column name is rejected rather than ignored.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public CommonSettingAdapter(d.t.a.a.e.b_2 database) {
        super(database);
    }

    @Override
    public final void c(d.t.a.a.k.m.g_2 statement, CommonSetting commonSetting) {
        // Binds the single placeholder in the DELETE statement from s0.
        statement.e(1, commonSetting.getId());
    }

    @Override
    public final void r(d.t.a.a.k.m.g_2 statement, CommonSetting commonSetting) {
        // Six bindings for the UPDATE from E0: the five SET values, then the old id in WHERE at
        // position 6.
        statement.e(1, commonSetting.getId());
        statement.m(2, commonSetting.isPlayDefaultAudio() ? 1L : 0L);
        statement.m(3, commonSetting.isPlayblackDefaultAudio() ? 1L : 0L);
        statement.m(4, commonSetting.isAlarmVibration() ? 1L : 0L);
        statement.m(5, commonSetting.isAlarmBell() ? 1L : 0L);
        statement.e(6, commonSetting.getId());
    }

    @Override
    public final void x(d.t.a.a.k.m.g_2 statement, CommonSetting commonSetting, int start) {
        // Indexes are offset by start so the same binding can fill an INSERT at any position; with
        // start 0 this fills the five placeholders of o0.
        statement.e(start + 1, commonSetting.getId());
        statement.m(start + 2, commonSetting.isPlayDefaultAudio() ? 1L : 0L);
        statement.m(start + 3, commonSetting.isPlayblackDefaultAudio() ? 1L : 0L);
        statement.m(start + 4, commonSetting.isAlarmVibration() ? 1L : 0L);
        statement.m(start + 5, commonSetting.isAlarmBell() ? 1L : 0L);
    }

    @Override
    public final void k(ContentValues contentValues, CommonSetting commonSetting) {
        contentValues.put("`id`", commonSetting.getId());
        contentValues.put("`playDefaultAudio`", Integer.valueOf(commonSetting.isPlayDefaultAudio() ? 1 : 0));
        contentValues.put("`playblackDefaultAudio`", Integer.valueOf(commonSetting.isPlayblackDefaultAudio() ? 1 : 0));
        contentValues.put("`alarmVibration`", Integer.valueOf(commonSetting.isAlarmVibration() ? 1 : 0));
        contentValues.put("`alarmBell`", Integer.valueOf(commonSetting.isAlarmBell() ? 1 : 0));
    }

    @Override
    public final boolean D(CommonSetting commonSetting, i_2 wrapper) {
        // Counts as existing only if a row with the same id is found.
        return x.j().C(CommonSetting.class).k1(I(commonSetting)).K0(wrapper);
    }

    @Override
    public final u I(CommonSetting commonSetting) {
        u clause = u.n1();
        clause.k1(ID.i(commonSetting.getId()));
        return clause;
    }

    @Override
    public final d.t.a.a.j.e.h0.a_2[] b0() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void N(j_2 cursor, CommonSetting commonSetting) {
        // The id is read by name; the booleans below check the column index first.
        commonSetting.setId(cursor.a1("id"));
        int columnIndex = cursor.getColumnIndex("playDefaultAudio");
        // A missing column (-1) or a NULL value reads as false, so older rows without these
        // columns load with every flag off.
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            commonSetting.setPlayDefaultAudio(cursor.z(columnIndex));
        } else {
            commonSetting.setPlayDefaultAudio(false);
        }
        int columnIndex2 = cursor.getColumnIndex("playblackDefaultAudio");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            commonSetting.setPlayblackDefaultAudio(cursor.z(columnIndex2));
        } else {
            commonSetting.setPlayblackDefaultAudio(false);
        }
        int columnIndex3 = cursor.getColumnIndex("alarmVibration");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            commonSetting.setAlarmVibration(cursor.z(columnIndex3));
        } else {
            commonSetting.setAlarmVibration(false);
        }
        int columnIndex4 = cursor.getColumnIndex("alarmBell");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            commonSetting.setAlarmBell(cursor.z(columnIndex4));
        } else {
            commonSetting.setAlarmBell(false);
        }
    }

    @Override
    public final String s0() {
        return "DELETE FROM `Nord0429CommonSetting` WHERE `id`=?";
    }

    @Override
    public final String w() {
        return "`Nord0429CommonSetting`";
    }

    @Override
    public final CommonSetting Q() {
        return new CommonSetting();
    }

    @Override
    public final String o0() {
        return "INSERT INTO `Nord0429CommonSetting`(`id`,`playDefaultAudio`,`playblackDefaultAudio`,`alarmVibration`,`alarmBell`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final Class<CommonSetting> F() {
        return CommonSetting.class;
    }

    @Override
    public final String E0() {
        return "UPDATE `Nord0429CommonSetting` SET `id`=?,`playDefaultAudio`=?,`playblackDefaultAudio`=?,`alarmVibration`=?,`alarmBell`=? WHERE `id`=?";
    }

    /**
     * Order matches the column order of the CREATE, INSERT and UPDATE statements.
     */
    public static final d.t.a.a.j.e.h0.a_2[] ALL_COLUMN_PROPERTIES = {ID, PLAY_DEFAULT_AUDIO, PLAY_BLACK_DEFAULT_AUDIO, ALARM_VIBRATION, ALARM_BELL};
}
