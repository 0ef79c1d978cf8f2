/*
 * Receives the upload, submit, verification-state and extra-info replies for NewVauthActivity and
 * writes the results into that activity's fields and views. Every action first hides the loading
 * progress, so the registered upload-failure action does nothing beyond that.
 */
package com.elvavan.cnmeach.module.vauth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.util.LogUtil2;

class NewVauthReceiver extends BroadcastReceiver{
	final NewVauthActivity activity;
	
	NewVauthReceiver(NewVauthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		activity.dismissLoadingProgress();
		if (action.equals(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS)) {
			// 上传证件认照片成功
			if (intent != null) {
				String path = intent.getStringExtra("path");
				String lFileid = intent.getStringExtra("lFileid");
				String sFileid = intent.getStringExtra("sFileid");
				// Uploads for other paths are ignored, so a stale reply cannot fill in another
				// photo's file ids.
				if (!StringUtil.isEmpty(path) && activity.uploadedPhotoPath != null
						&& activity.uploadedPhotoPath.equals(path)) {
					// check done
					activity.vauthUrl = lFileid;
					activity.vauthSmallUrl = sFileid;
					activity.uploadReady = true;
					activity.refreshSubmitButton();
				}
			}
		} else if (action.equals(Events.NOTIFY_UI_THROUGHT_V_AUTHETICATION)) {
			// 通过提交证件认证信息
			App.myVcard.setVauthed(2);
			activity.applyVauthState(intent);
			activity.uploadReady = false;
			activity.photoSelected = false;
			activity.showAlert(activity.getString(R.string.string_reminder), activity.getString(R.string.string_new_vauth_is_going));
		} else if (action.equals(Events.NOTIFY_UI_V_AUTHETICATION_STATE)) {
			// Applied only while NewVauthActivity is on top.
			if (ActivityManager.getActivityManager().isActivityOnTop(NewVauthActivity.class.getSimpleName())) {
				activity.applyVauthState(intent);
			}
		}else if (action.equals(Events.NOTIFY_UI_GET_MY_EXTRA_INFOMATION)) {
			// 获取到 附加　信息详情
			LogUtil2.log("请求附加资料成功");
			String result = App.myVcard.vauthdesc;
			// Expects vauthdesc to split into at least two parts, which fill the tips string.
			String tips = activity.getString(R.string.string_first_vauth_tips, StringUtil.split(result).get(0),
					StringUtil.split(result).get(1));
			activity.firstVauthTips.setText(tips);
		}

	}
}
