// Stand-in for a screen that the first commit names but does not hold: only the entry that
// AcNord0429FgDevListManager calls. Delete it when the screen is written in src/main/java.
package com.galtadex.android.view.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AcNord0429WebActivity extends Activity {

    public static void launch(Context context, String url) {
        context.startActivity(new Intent(context, AcNord0429WebActivity.class));
    }
}
