/*
 * Converts between pixels and density-independent pixels using the context's display metrics, and
 * returns the metrics of the default display.
 */
package com.obreza.sdk.utils.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class MetricHelper
{
	public static float px2dp(float px, Context context)
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi / DENSITY_DEFAULT (160) is the scale factor. At 480 dpi, 300 px is 100 dp.
		float dp = px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
		return dp;
	}

	public static float dp2px(float dp, Context context)
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = dp * metrics.density;
		// Rounds half up to a whole pixel but returns it as a float: 10 dp at density 2.625 gives
		// 26.25, plus 0.5 is 26.75, truncated to 26.
		return (int) (px + 0.5f);
	}

	public static DisplayMetrics screenSize(Context context)
	{

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		// Fills the metrics of the window manager's default display.
		display.getMetrics(metrics);

		return metrics;
	}
}
