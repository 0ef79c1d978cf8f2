package com.elvavan.cnmeach.module.album;

import android.view.View;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.ToastUtil;

/**
 * "From album" of the add sheet: opens the gallery (result 3).
 */
class SelectPhotoClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	SelectPhotoClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bottomLayout.setVisibility(View.GONE);
		if (MediaHelper.sdcardExist()) {
			MediaHelper.selectPicture(activity, MediaHelper.REQUEST_SELECT_PICTURE);
		} else {
			ToastUtil.showToast(App.ctx.getString(R.string.string_no_sd_memory_card));
		}
	}
}
