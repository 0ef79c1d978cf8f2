package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

/**
 * Handler that, on a message whose arg1 is 223, shows loading progress and resends the fragment's
 * stored rank request over the glamourStart to glamourEnd range.
 */
class MeachSecondLoadHandler extends Handler {

	final MeachFragment fragment;

	MeachSecondLoadHandler(MeachFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 223:
			if (App.isSendDataEnable()) {
				fragment.mActivity.showLoadingProgress();
				// With no stored request nothing is sent, but the progress stays shown.
				if (fragment.rankRequest != null) {
					fragment.sendRankRequest(fragment.rankRequest, "" + fragment.glamourStart,
							"" + fragment.glamourEnd);
				}
			}
			break;
		}
	}
}
