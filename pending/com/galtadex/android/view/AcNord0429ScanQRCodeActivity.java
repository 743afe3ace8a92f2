// Stand-in for a screen that the first commit names but does not hold: only the entry that
// AcNord0429FgDevListManager calls. Delete it when the screen is written in src/main/java.
package com.galtadex.android.view;

import android.app.Activity;
import android.content.Intent;

public class AcNord0429ScanQRCodeActivity extends Activity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AcNord0429ScanQRCodeActivity.class));
    }
}
