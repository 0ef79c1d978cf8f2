/*
 * Handler bound to SeachResultFragment whose handleMessage does nothing with the messages it
 * receives.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.os.Handler;
import android.os.Message;

class SearchResultFragmentHandler extends Handler {

	final SeachResultFragment fragment;
	
	SearchResultFragmentHandler(SeachResultFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
	}
	
}
