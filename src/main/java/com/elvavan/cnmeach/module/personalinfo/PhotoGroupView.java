package com.elvavan.cnmeach.module.personalinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of thumbnails on a profile (photos, gifts, apprentices): one square image per bitmap, in
 * list order.
 */
public class PhotoGroupView extends LinearLayout {
	public PhotoGroupView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public PhotoGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setImageBitmaps(List<Bitmap> bitmaps) {
		removeAllViews();
		if (bitmaps == null) {
			return;
		}
		int size = getHeight() > 0 ? getHeight() : LayoutParams.WRAP_CONTENT;
		for (Bitmap bitmap : bitmaps) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageBitmap(bitmap);
			LayoutParams params = new LayoutParams(size, size);
			params.rightMargin = 4;
			addView(image, params);
		}
	}
}
