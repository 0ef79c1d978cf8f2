/*
 * Delete callback that, once file deletion finishes, posts message code 1 to the activity's
 * messageHandler after a 20 ms delay.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.util.FileUtil.DeleteCallback;

class CacheCleanCallback implements DeleteCallback {

	final NewPersonInfo personInfo;

	CacheCleanCallback(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onFinished() {
		personInfo.messageHandler.sendEmptyMessageDelayed(1, 20L);
	}
}
