// Stand-in for a screen that the first commit names but does not hold: only the entry that
// AcNord0429FgDevListManager calls. Delete it when the screen is written in src/main/java.
package com.galtadex.android.view.dvr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.PublicLibs.Realview.Nord0429PlayNode;

public class AcNord0429ShareDevActivity extends Activity {

    public static void launch(Context context, Nord0429PlayNode node) {
        context.startActivity(new Intent(context, AcNord0429ShareDevActivity.class));
    }
}
