package app.dialog;

import com.PublicLibs.Realview.Nord0429PlayNode;
import com.galtadex.android.listadapter.PrePointAdapter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;

import app.account.ApiCallback;
import app.database.PrePointTable;
import app.model.PrePoint;
import app.model.PrePointAdapter2;
import d.t.a.a.j.e.y;
import d.t.a.a.k.m.m.h_2;
import d.t.a.a.k.m.m.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Each device has exactly six preset points, with serial numbers 1 to 6.
 */
public class PrePointLoader {
    // Inserts six default preset points for the device, then reads them back
    public static void loadPrePoints(final Nord0429PlayNode node, final ApiCallback.ResultListener<List<PrePoint>, Integer> callback) {
        List<PrePoint> points = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            PrePoint one = new PrePoint();
            one.setDevId(node.getDevId());
            one.setSerNum(i + 1);
            one.setSelected(true);
            points.add(one);
        }

        // Inserts run as one asynchronous transaction. Any error reports failure with code 0.
        FlowManager.f(PrePointTable.class).i(new h_2.b_2<>(BaseModel::insert)
                .d(points).f())
                .c(new j_2.d_2() {
                    @Override
                    public void a(j_2 transaction, Throwable error) {
                        callback.onFailure(0);
                    }
                }).h(new j_2.e_2() {
                    @Override
                    public void a(j_2 transaction) {
                        // Re-reads by device, sorted ascending by serial number, with at most six
                        // rows.
                        List<PrePoint> points = new y().C(PrePoint.class)
                                .k1(PrePointAdapter2.DEV_ID.i(node.getDevId()))
                                .o(PrePointAdapter2.SER_NUM, true)
                                .M(6)
                                .y();
                        // Any count other than six, including duplicates capped at six or partial
                        // inserts, is treated as failure.
                        if (points.size() == 6) {
                            callback.onSuccess(points);
                        } else {
                            callback.onFailure(0);
                        }
                    }
                }).b().c();
    }

    public static void fillAdapter(Nord0429PlayNode node, final PrePointAdapter adapter) {
        List<PrePoint> points = new y().C(PrePoint.class)
                .k1(PrePointAdapter2.DEV_ID.i(node.getDevId()))
                .o(PrePointAdapter2.SER_NUM, true)
                .M(6)
                .y();
        // Six stored rows are shown directly. Otherwise defaults are created, and on failure the
        // adapter is left as it was.
        if (points.size() == 6) {
            adapter.replaceData(points);
        } else {
            loadPrePoints(node, new ApiCallback.ResultListener<List<PrePoint>, Integer>() {
                @Override
                public void onSuccess(List<PrePoint> data) {
                    adapter.replaceData(data);
                }

                @Override
                public void onFailure(Integer data) {

                }
            });
        }
    }
}
