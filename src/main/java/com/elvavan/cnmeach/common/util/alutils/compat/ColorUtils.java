package com.elvavan.cnmeach.common.util.alutils.compat;

import android.content.Context;

/**
 * A colour resource as a colour value.
 */
public class ColorUtils {
	public static int getColor(Context context, int resId) {
		return context.getResources().getColor(resId);
	}
}
