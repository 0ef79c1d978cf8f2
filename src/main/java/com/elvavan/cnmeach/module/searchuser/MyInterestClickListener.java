package com.elvavan.cnmeach.module.searchuser;

import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Every confirm button returns the checked interests before closing; the navigation-bar button closes without
 * them.
 */
class MyInterestClickListener implements View.OnClickListener {

	final MyInterestActivity activity;
	
	MyInterestClickListener(MyInterestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_navi_bar_exchange_button:
			activity.finish();
			break;
		case R.id.img_button_right:
		case R.id.button_right:
		case R.id.complete_choose:
			activity.finishWithSelection();
			activity.finish();
			break;
		}
	}
	
}
