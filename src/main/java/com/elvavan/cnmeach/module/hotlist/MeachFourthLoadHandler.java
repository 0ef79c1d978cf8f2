/*
 * Handler that, on a message whose what field is 223, shows loading progress and resends the
 * fragment's stored rank request over the kgeStart to kgeEnd range.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

class MeachFourthLoadHandler extends Handler {

	final MeachFragment fragment;

	MeachFourthLoadHandler(MeachFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// This handler switches on msg.what, while the first, second and third load handlers
		// switch on msg.arg1.
		switch (msg.what) {
		case 223:
			if (App.isSendDataEnable()) {
				fragment.mActivity.showLoadingProgress();
				if (fragment.rankRequest != null) {
					fragment.sendRankRequest(fragment.rankRequest, "" + fragment.kgeStart,
							"" + fragment.kgeEnd);
				}
			}
			break;
		}
	}
}
