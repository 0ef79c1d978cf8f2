package com.elvavan.cnmeach.common.util.alutils;

import android.content.Context;

/**
 * Resource values.
 */
public class ResourceUtil {
	/** Colour resources as colour values. */
	public static class ColorHelper {
		public static int getColor(Context context, int resId) {
			return context.getResources().getColor(resId);
		}
	}
}
