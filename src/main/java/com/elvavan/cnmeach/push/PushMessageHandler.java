/*
 * Forwards a successful push list to TalreraService on the looper of the thread that built this
 * handler. Another message code, a null or empty list, or a null TalreraService.instance drops the
 * message.
 */
package com.elvavan.cnmeach.push;

import android.os.Handler;

import net.calnovan.TalreraService;

class PushMessageHandler extends Handler {
	final MyPushService service;

	PushMessageHandler(MyPushService service) {
		super();
		this.service = service;
	}

	@SuppressWarnings("static-access")
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		if(msg.what==service.MESSAGE_CODE_GET_PUSH_SUCCESS){
			if (service.pushMessages == null || service.pushMessages.size() <= 0) {
				return;
			}
			
			if(TalreraService.instance==null){
				return;
			}
			TalreraService.instance.handleGetMyPushEvent(service.pushMessages);
		}
		
		
	}
}
