package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

/**
 * Receives the voice-oath upload result; on success ("ret" 0 with a "fileId") the wedding
 * arrangement is submitted with the uploaded file id.
 */
class UploadResultReceiver extends BroadcastReceiver {
	final WeddingCerArrangeActivity activity;

	UploadResultReceiver(WeddingCerArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT.equals(intent.getAction())) {
			return;
		}
		if (intent.getIntExtra("ret", 1) == 0) {
			String fileId = intent.getStringExtra("fileId");
			if (!StringUtil.isEmpty(fileId)) {
				activity.submitWeddingCerInfo(fileId);
				return;
			}
		}
		activity.dismissLoadingProgress();
	}
}
