package com.elvavan.cnmeach.common.util.alutils.res;

import android.content.Context;

/**
 * A colour resource as a colour value.
 */
public class ResourceUtil {
	public static int getColor(Context context, int resId) {
		return context.getResources().getColor(resId);
	}
}
