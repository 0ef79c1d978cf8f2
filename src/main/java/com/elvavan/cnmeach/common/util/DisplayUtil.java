package com.elvavan.cnmeach.common.util;

import android.content.Context;

/**
 * Density-independent pixels to pixels.
 */
public class DisplayUtil {
	public static int dpToPx(Context context, float dp) {
		return DensityUtil.dip2px(context, dp);
	}
}
