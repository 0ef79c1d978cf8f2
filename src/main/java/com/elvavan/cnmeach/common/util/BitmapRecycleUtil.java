package com.elvavan.cnmeach.common.util;

import android.graphics.drawable.BitmapDrawable;

/**
 * Frees the bitmap behind a drawable that is no longer shown.
 */
public class BitmapRecycleUtil {
	public static void recycle(BitmapDrawable drawable) {
		BitmapRecycler.recycle(drawable);
	}
}
