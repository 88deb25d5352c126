/*
 * Converts dp to pixels by screen density, rounded: 10 dp at density 2.75 gives 28 px.
 */
package app.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp转 px
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
