/*
 * Handler that, for any message, requests a page of the praise list by broadcast, but only when
 * sending data is enabled.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

class PraiseListRequestHandler extends Handler {
	final AppraiseInfo info;

	PraiseListRequestHandler(final AppraiseInfo info) {
		this.info = info;
	}

	@Override
	public void handleMessage(Message msg) {
		if (App.isSendDataEnable()) {
			info.showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_GET_USER_PRAISE_LIST);
			// Both indices are sent as strings, with currentPage as the start and minLength as the
			// end; the jid extra is left out when it is null.
			intent.putExtra("startIndex", "" + info.currentPage);
			intent.putExtra("endIndex", "" + info.minLength);
			if (info.jid != null) {
				intent.putExtra("jid", info.jid);
			}
			info.sendBroadcast(intent);
		}
	}
}
