package com.elvavan.cnmeach.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.elvavan.cnmeach.App;

/**
 * Wraps a bitmap as a drawable at the display density.
 */
public class ImageDrawableUtil {
	public static BitmapDrawable createDrawable(Bitmap bitmap) {
		return new BitmapDrawable(App.ctx.getResources(), bitmap);
	}
}
