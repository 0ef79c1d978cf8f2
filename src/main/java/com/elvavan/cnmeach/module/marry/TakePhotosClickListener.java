package com.elvavan.cnmeach.module.marry;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.ToastUtil;

/**
 * Opens the camera for a love-message picture (request code 2, handled in onActivityResult); without
 * an SD card only a toast is shown.
 */
class TakePhotosClickListener implements View.OnClickListener {
	final EditLoveMsgActivity activity;

	TakePhotosClickListener(EditLoveMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MediaHelper.sdcardExist()) {
			MediaHelper.takePhoto(activity, MediaHelper.REQUEST_TAKE_PHOTO);
		} else {
			ToastUtil.showToast(App.ctx.getString(R.string.string_no_sd_memory_card));
		}
	}
}
