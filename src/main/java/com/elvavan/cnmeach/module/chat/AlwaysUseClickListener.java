package com.elvavan.cnmeach.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.personalinfo.InputActivity;

/**
 * Back closes the picker without a result; the custom button opens the input screen for a new
 * phrase (the list is rebuilt from the database when the picker resumes).
 */
class AlwaysUseClickListener implements View.OnClickListener {
	final AlwaysUseWord activity;

	AlwaysUseClickListener(AlwaysUseWord activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
			break;
		case R.id.btn_custom:
			Intent intent = new Intent(activity, InputActivity.class);
			intent.putExtra("editType", InputActivity.EDIT_CUSTOM_WORDS);
			activity.startMyActivity(intent);
			break;
		default:
			break;
		}
	}
}
