// Stand-in for a screen whose first-commit file (same path under src/main/java) is not in the
// build yet: only the entry that AcNord0429DevPrepareActivity calls. pending/ comes first on the
// compiler's source path, so this takes that file's place; delete it when that file compiles.
package com.galtadex.android.view.dvr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AcNord0429APSet2Activity extends Activity {

    public static void start2(Context context, String ssid, String password) {
        context.startActivity(new Intent(context, AcNord0429APSet2Activity.class));
    }
}
