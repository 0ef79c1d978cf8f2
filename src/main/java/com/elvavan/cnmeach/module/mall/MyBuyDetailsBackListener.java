/*
 * Ends the purchase details screen by finishing the activity on any click of the view this
 * listener is attached to.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

class MyBuyDetailsBackListener implements View.OnClickListener {

	final MyBuyDetailsActivity activity;

	MyBuyDetailsBackListener(MyBuyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
