/*
 * Converts between density-independent and physical pixels using the context's display metrics,
 * and reads the default display's metrics.
 */
package com.obreza.sdk.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class MetricHelper {
    public static float dp2px(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Rounds to the nearest whole pixel by adding 0.5 and truncating. For example, 10dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, stored as 26.0.
        float px = (int) (dp * metrics.density + 0.5f);

        return px;
    }

    public static float px2dp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides by densityDpi / 160 without rounding, so 26px at 420dpi gives 26 / 2.625 ≈
        // 9.9dp.
        float dp = px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);

        return dp;
    }
    public static DisplayMetrics screenSize(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
