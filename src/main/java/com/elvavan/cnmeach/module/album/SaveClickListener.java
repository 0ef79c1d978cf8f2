package com.elvavan.cnmeach.module.album;

import android.view.View;

/**
 * "Save" of the crop screen: crops the framed part (once) and returns or saves it.
 */
class SaveClickListener implements View.OnClickListener {
	final CropImage cropImage;

	SaveClickListener(CropImage cropImage) {
		this.cropImage = cropImage;
	}

	@Override
	public void onClick(View v) {
		cropImage.performCrop();
	}
}
