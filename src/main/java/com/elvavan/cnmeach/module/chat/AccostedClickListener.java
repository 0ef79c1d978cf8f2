package com.elvavan.cnmeach.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

/**
 * Back closes the picker without a result; "next list" asks the service for another batch of
 * greetings, which StrikeTipsReceiver then shows.
 */
class AccostedClickListener implements View.OnClickListener {
	final AccostedAssistantActivity activity;

	AccostedClickListener(AccostedAssistantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
			break;
		case R.id.btn_get_next_list:
			if (App.isSendDataEnable()) {
				activity.showLoadingProgress();
				activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_STRIKE_TIPS));
			}
			break;
		default:
			break;
		}
	}
}
