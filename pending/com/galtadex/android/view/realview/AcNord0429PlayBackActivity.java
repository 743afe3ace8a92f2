// Stand-in for a screen whose first-commit file (same path under src/main/java) is not in the
// build yet: only the entry that AcNord0429FgDevListManager calls. pending/ comes first on the
// compiler's source path, so this takes that file's place; delete it when that file compiles.
package com.galtadex.android.view.realview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.Player.Source.TDateTime;
import com.PublicLibs.Realview.Nord0429PlayNode;

public class AcNord0429PlayBackActivity extends Activity {

    public static void launch(final Context context, final Nord0429PlayNode node, TDateTime startTime, TDateTime endTime) {
        context.startActivity(new Intent(context, AcNord0429PlayBackActivity.class));
    }
}
