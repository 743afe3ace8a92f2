/*
 * Makes sure a device has six preset points, numbered 1 to 6, stored through DBFlow. fillAdapter
 * reads them by device id in serial-number order. If it gets fewer than six, it calls
 * loadPrePoints, which inserts six new rows in an asynchronous transaction and then reads them
 * again. The adapter is updated only when that second read returns exactly six rows. Any failure
 * reaches the callback as onFailure(0).
 */
package app.dialog;

import com.PublicLibs.Realview.Nord0429PlayNode;
import com.galtadex.android.listadapter.PrePointAdapter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;

import app.account.ApiCallback;
import app.database.PrePointTable;
import app.model.PrePoint;
import app.model.PrePointModelAdapter;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

public class PrePointLoader {
    // Inserts six default preset points for the device, then reads them back
    public static void loadPrePoints(final Nord0429PlayNode node, final ApiCallback.ResultListener<List<PrePoint>, Integer> callback) {
        // Each new point gets the node's device id and a serial number from 1 to 6, and starts out
        // selected.
        List<PrePoint> points = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            PrePoint one = new PrePoint();
            one.setDevId(node.getDevId());
            one.setSerNum(i + 1);
            one.setSelected(true);
            points.add(one);
        }

        // Runs BaseModel.insert on each of the six models inside one asynchronous transaction on
        // the PrePointTable database.
        FlowManager.getDatabase(PrePointTable.class).beginTransactionAsync(new ProcessModelTransaction.Builder<>(BaseModel::insert)
                .addAll(points).build())
                .error(new Transaction.Error() {
                    @Override
                    public void onError(Transaction transaction, Throwable error) {
                        callback.onFailure(0);
                    }
                }).success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        List<PrePoint> points = new Select().from(PrePoint.class)
                                .where(PrePointModelAdapter.DEV_ID.eq(node.getDevId()))
                                .orderBy(PrePointModelAdapter.SER_NUM, true)
                                .limit(6)
                                .queryList();
                        // Anything other than six rows is treated as a failure, even when the
                        // insert transaction itself succeeded.
                        if (points.size() == 6) {
                            callback.onSuccess(points);
                        } else {
                            callback.onFailure(0);
                        }
                    }
                }).build().execute();
    }

    public static void fillAdapter(Nord0429PlayNode node, final PrePointAdapter adapter) {
        // This query runs synchronously on the calling thread; only the fallback insert is
        // asynchronous.
        List<PrePoint> points = new Select().from(PrePoint.class)
                .where(PrePointModelAdapter.DEV_ID.eq(node.getDevId()))
                .orderBy(PrePointModelAdapter.SER_NUM, true)
                .limit(6)
                .queryList();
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
