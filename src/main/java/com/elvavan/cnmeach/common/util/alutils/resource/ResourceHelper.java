package com.elvavan.cnmeach.common.util.alutils.resource;

import android.content.Context;

/**
 * A colour resource as a colour value.
 */
public class ResourceHelper {
	public static int getColor(Context context, int resId) {
		return context.getResources().getColor(resId);
	}
}
