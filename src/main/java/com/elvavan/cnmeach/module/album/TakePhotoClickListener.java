package com.elvavan.cnmeach.module.album;

import android.view.View;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.ToastUtil;

/**
 * "Take photo" of the add sheet: opens the camera (result 2).
 */
class TakePhotoClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	TakePhotoClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bottomLayout.setVisibility(View.GONE);
		if (MediaHelper.sdcardExist()) {
			MediaHelper.takePhoto(activity, MediaHelper.REQUEST_TAKE_PHOTO);
		} else {
			ToastUtil.showToast(App.ctx.getString(R.string.string_no_sd_memory_card));
		}
	}
}
