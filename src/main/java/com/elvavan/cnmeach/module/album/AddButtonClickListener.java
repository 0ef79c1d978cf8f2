package com.elvavan.cnmeach.module.album;

import android.view.View;

/**
 * The add button of my album: offers camera or gallery, or says the album is full.
 */
class AddButtonClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	AddButtonClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onAddPhotoClick();
	}
}
