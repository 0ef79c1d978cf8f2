package com.elvavan.cnmeach.module.album;

import android.view.View;

/**
 * A photo cell of the album grid (its tag is the position): opens it large, or its menu for own photos.
 */
class PhotoClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (!(tag instanceof Integer)) {
			return;
		}
		int position = (Integer) tag;
		if (activity.isMyPhotos) {
			activity.showPhotoLongClickDialog(position);
		} else {
			activity.showLargePhoto(position, activity.photos);
		}
	}
}
