/*
 * Converts dp to whole pixels, rounding: 10 dp at density 1.5 gives 15.
 */
package app.ui.util;

import android.content.Context;

public class DimenUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
