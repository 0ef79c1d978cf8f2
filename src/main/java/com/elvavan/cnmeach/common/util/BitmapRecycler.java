package com.elvavan.cnmeach.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Frees bitmap memory of screens that are going away. Null and already recycled bitmaps are
 * skipped.
 */
public class BitmapRecycler {
	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public static void recycle(BitmapDrawable drawable) {
		if (drawable != null) {
			recycle(drawable.getBitmap());
		}
	}

	public static void recycle(String tag, BitmapDrawable drawable) {
		recycle(drawable);
	}

	/** Detaches the view's image and recycles it when it is a bitmap. */
	public static void recycle(ImageView view) {
		if (view == null) {
			return;
		}
		Drawable d = view.getDrawable();
		view.setImageDrawable(null);
		if (d instanceof BitmapDrawable) {
			recycle((BitmapDrawable) d);
		}
	}

	public static void recycleBitmap(Bitmap bitmap) {
		recycle(bitmap);
	}

	public static void recycleDrawable(BitmapDrawable drawable) {
		recycle(drawable);
	}
}
