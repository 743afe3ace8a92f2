package app.model;

import android.content.ContentValues;

import d.t.a.a.j.e.u;
import d.t.a.a.j.e.x;
import d.t.a.a.k.m.i_2;
import d.t.a.a.k.m.j_2;

/**
 * Maps PrePoint to `Nord0429PrePoint` with an autoincrement id, so inserts usually leave out id.
 */
public final class PrePointAdapter2 extends d.t.a.a.k.g_2<PrePoint> {

    public static final d.t.a.a.j.e.h0.c_2<Long> ID = new d.t.a.a.j.e.h0.c_2<>(PrePoint.class, "id");

    public static final d.t.a.a.j.e.h0.c_2<String> DEV_ID = new d.t.a.a.j.e.h0.c_2<>(PrePoint.class, "devId");

    public static final d.t.a.a.j.e.h0.c_2<String> IMAGE_PATH = new d.t.a.a.j.e.h0.c_2<>(PrePoint.class, "imagePath");

    public static final d.t.a.a.j.e.h0.c_2<String> NAME = new d.t.a.a.j.e.h0.c_2<>(PrePoint.class, "name");

    public static final d.t.a.a.j.e.h0.c_2<Integer> SER_NUM = new d.t.a.a.j.e.h0.c_2<>(PrePoint.class, "serNum");

    @Override
    public final String w0() {
        // Inserts without id so the database assigns the next one; g then writes it back to the
        // model.
        return "INSERT INTO `Nord0429PrePoint`(`devId`,`imagePath`,`name`,`serNum`) VALUES (?,?,?,?)";
    }

    @Override
    public final String c0() {
        // Names the autoincrement column whose generated value is returned after an insert.
        return "id";
    }

    @Override
    public final String p0() {
        return "CREATE TABLE IF NOT EXISTS `Nord0429PrePoint`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `devId` TEXT, `imagePath` TEXT, `name` TEXT, `serNum` INTEGER)";
    }

    @Override
    public final d.t.a.a.j.e.h0.c_2 A0(String columnName) {
        String quotedName = d.t.a.a.j.c_2.r1(columnName);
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

    public PrePointAdapter2(d.t.a.a.e.b_2 database) {
        super(database);
    }

    @Override
    public final void g(PrePoint prePoint, Number number) {
        // Stores the generated key from an insert into the model, narrowed to long.
        prePoint.setId(number.longValue());
    }

    @Override
    public final void h(ContentValues contentValues, PrePoint prePoint) {
        contentValues.put("`id`", Long.valueOf(prePoint.getId()));
        // Puts id first, then reuses k for the other four columns.
        k(contentValues, prePoint);
    }

    @Override
    public final void c(d.t.a.a.k.m.g_2 statement, PrePoint prePoint) {
        statement.m(1, prePoint.getId());
    }

    @Override
    public final void m(d.t.a.a.k.m.g_2 statement, PrePoint prePoint) {
        // Position 1 holds id, then x with start 1 fills positions 2 to 5, matching the five
        // placeholders of o0.
        statement.m(1, prePoint.getId());
        x(statement, prePoint, 1);
    }

    @Override
    public final void r(d.t.a.a.k.m.g_2 statement, PrePoint prePoint) {
        statement.m(1, prePoint.getId());
        statement.e(2, prePoint.getDevId());
        statement.e(3, prePoint.getImagePath());
        statement.e(4, prePoint.getName());
        statement.m(5, prePoint.getSerNum());
        // Position 6 is the WHERE `id`=? of E0.
        statement.m(6, prePoint.getId());
    }

    @Override
    public final void x(d.t.a.a.k.m.g_2 statement, PrePoint prePoint, int start) {
        // With start 0 these fill the four placeholders of w0, the insert without id.
        statement.e(start + 1, prePoint.getDevId());
        statement.e(start + 2, prePoint.getImagePath());
        statement.e(start + 3, prePoint.getName());
        statement.m(start + 4, prePoint.getSerNum());
    }

    @Override
    public final void k(ContentValues contentValues, PrePoint prePoint) {
        contentValues.put("`devId`", prePoint.getDevId());
        contentValues.put("`imagePath`", prePoint.getImagePath());
        contentValues.put("`name`", prePoint.getName());
        contentValues.put("`serNum`", Integer.valueOf(prePoint.getSerNum()));
    }

    @Override
    public final boolean D(PrePoint prePoint, i_2 wrapper) {
        // An id of 0 or below means never inserted, so no database query is made.
        return prePoint.getId() > 0 && x.j().C(PrePoint.class).k1(I(prePoint)).K0(wrapper);
    }

    @Override
    public final u I(PrePoint prePoint) {
        u clause = u.n1();
        clause.k1(ID.i(prePoint.getId()));
        return clause;
    }

    @Override
    public final void N(j_2 cursor, PrePoint prePoint) {
        // Fields are read by column name, so the cursor's column order does not matter.
        prePoint.setId(cursor.O0("id"));
        prePoint.setDevId(cursor.a1("devId"));
        prePoint.setImagePath(cursor.a1("imagePath"));
        prePoint.setName(cursor.a1("name"));
        prePoint.setSerNum(cursor.I0("serNum"));
    }

    @Override
    public final String s0() {
        return "DELETE FROM `Nord0429PrePoint` WHERE `id`=?";
    }

    @Override
    public final String w() {
        return "`Nord0429PrePoint`";
    }

    @Override
    public final PrePoint Q() {
        return new PrePoint();
    }

    @Override
    public final d.t.a.a.j.h.d_2<PrePoint> Y() {
        // Returns the model cache that this adapter supplies.
        return new d.t.a.a.j.h.a_2<>();
    }

    @Override
    public final Number u(PrePoint prePoint) {
        return Long.valueOf(prePoint.getId());
    }

    @Override
    public final String o0() {
        return "INSERT INTO `Nord0429PrePoint`(`id`,`devId`,`imagePath`,`name`,`serNum`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final Class<PrePoint> F() {
        return PrePoint.class;
    }

    @Override
    public final d.t.a.a.j.e.h0.a_2[] b0() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String E0() {
        return "UPDATE `Nord0429PrePoint` SET `id`=?,`devId`=?,`imagePath`=?,`name`=?,`serNum`=? WHERE `id`=?";
    }

    /**
     * Order matches the column order of the CREATE statement.
     */
    public static final d.t.a.a.j.e.h0.a_2[] ALL_COLUMN_PROPERTIES = {ID, DEV_ID, IMAGE_PATH, NAME, SER_NUM};
}
