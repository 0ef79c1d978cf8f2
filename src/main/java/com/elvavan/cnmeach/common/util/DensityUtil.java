package com.elvavan.cnmeach.common.util;

import android.content.Context;

/**
 * Density-independent pixels to pixels.
 */
public class DensityUtil {
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
