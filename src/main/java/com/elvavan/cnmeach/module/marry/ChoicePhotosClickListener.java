package com.elvavan.cnmeach.module.marry;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.ToastUtil;

/**
 * Opens the album for a love-message picture (request code 3, handled in onActivityResult); without
 * an SD card only a toast is shown.
 */
class ChoicePhotosClickListener implements View.OnClickListener {
	final EditLoveMsgActivity activity;

	ChoicePhotosClickListener(EditLoveMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MediaHelper.sdcardExist()) {
			MediaHelper.selectPicture(activity, MediaHelper.REQUEST_SELECT_PICTURE);
		} else {
			ToastUtil.showToast(App.ctx.getString(R.string.string_no_sd_memory_card));
		}
	}
}
