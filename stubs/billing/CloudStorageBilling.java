// Stand-in for the store's billing service that sells cloud storage: no store and no payment can
// be reached here, so it answers unpaid to every purchase and every query. Only a test's own call
// (setPaidByTest) marks a device channel as paid; the app's code never does.
package billing;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class CloudStorageBilling {
    private static final Set<String> paid = new HashSet<>();

    public interface PurchaseListener {
        void onPurchaseResult(boolean paid);
    }

    public static synchronized boolean isPaid(String umid, int channel) {
        return paid.contains(umid + "/" + channel);
    }

    /** Asks the store to sell the plan; the answer (unpaid) comes back on the main thread. */
    public static void purchase(String umid, int channel, PurchaseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseResult(isPaid(umid, channel)));
    }

    public static synchronized void setPaidByTest(String umid, int channel) {
        paid.add(umid + "/" + channel);
    }
}
