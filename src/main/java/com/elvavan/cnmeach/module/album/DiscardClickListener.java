package com.elvavan.cnmeach.module.album;

import android.app.Activity;
import android.view.View;

/**
 * "Cancel" of the crop screen: nothing is returned.
 */
class DiscardClickListener implements View.OnClickListener {
	final CropImage cropImage;

	DiscardClickListener(CropImage cropImage) {
		this.cropImage = cropImage;
	}

	@Override
	public void onClick(View v) {
		cropImage.setResult(Activity.RESULT_CANCELED);
		cropImage.finish();
	}
}
