package com.elvavan.cnmeach.module.album;

import android.graphics.Bitmap;
import android.view.View;

/**
 * "Save" of the clip screen: the framed part, scaled to the requested output size when one was
 * given, is written and returned.
 */
class ClipSaveClickListener implements View.OnClickListener {
	final ClipImageActivity activity;

	ClipSaveClickListener(ClipImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bitmap bitmap = activity.clipImageLayout.clip();
		activity.saveClipped(bitmap);
	}
}
