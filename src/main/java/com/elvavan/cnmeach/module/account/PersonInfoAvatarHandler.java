/*
 * Shows a picked avatar on the person-info screen. The message object is a ValueLabel whose value
 * is a file path; the file is decoded to a bitmap and set as the avatar icon's background after
 * both avatar views are shown.
 */
package com.elvavan.cnmeach.module.account;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.common.util.BitmapUtil;

class PersonInfoAvatarHandler extends Handler {

	private final EnterPersonInfoActivity activity;

	PersonInfoAvatarHandler(final EnterPersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		EnterPersonInfoActivity.ValueLabel vl = (EnterPersonInfoActivity.ValueLabel) msg.obj;
		// A null or empty path, or a failed decode, leaves the avatar views unchanged.
		if (vl.getValue() != null && vl.getValue().length() > 0) {

			Bitmap bm = BitmapUtil.decodeBitmapFromFile(vl.getValue(), false);
			if (bm != null) {
				activity.showView(activity.avatarIcon);
				activity.showView(activity.avatarMask);

				BitmapDrawable bmpDraw = new BitmapDrawable(bm);
				activity.avatarIcon.setBackgroundDrawable(bmpDraw);
			}
		}
	}
}
