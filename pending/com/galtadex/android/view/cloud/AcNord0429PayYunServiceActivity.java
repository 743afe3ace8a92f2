// Stand-in for a screen that the first commit names but does not hold: only the entry that
// AcNord0429FgDevListManager calls. Delete it when the screen is written in src/main/java.
package com.galtadex.android.view.cloud;

import android.app.Activity;

public class AcNord0429PayYunServiceActivity extends Activity {
}
