/* dp to px conversion, with the activity's or the system's display density. */
package com.leo.auction.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {

    public static int dip2px(float dp) {
        return toPx(dp, Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return toPx(dp, context.getResources().getDisplayMetrics().density);
    }

    private static int toPx(float dp, float density) {
        return (int) (dp * density + 0.5f);
    }
}
