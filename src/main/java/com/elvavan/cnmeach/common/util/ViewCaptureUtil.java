/*
 * Renders a view into a new ARGB_8888 bitmap of its current size and keeps only the latest one.
 * Each capture recycles the previous bitmap, so a bitmap returned earlier must not be used after
 * the next capture or recycleBitmap.
 */
package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ViewCaptureUtil {
	private Bitmap bitmap = null;

	public ViewCaptureUtil() {
		super();
	}

	public Bitmap captureView(Activity activity,int viewId) {
		if (bitmap != null) {
			bitmap.recycle();
		}
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw.
		bitmap = Bitmap.createBitmap(activity.findViewById(viewId).getWidth(), activity.findViewById(viewId).getHeight(),
					Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		activity.findViewById(viewId).draw(canvas);
		return bitmap;
	}

	public void recycleBitmap() {
		if (bitmap != null) {
			try {
				bitmap.recycle();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
