/*
 * Handles the UPPay recharge request result: onSuccess pulls the UPPayInfo under "result" from the
 * bundle and broadcasts it as "uppinfo"; the other two callbacks do nothing.
 */
package net.calnovan;

import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.HttpResultWrap;
import net.dalrira.UPPayInfo;

/**
 * 异步回调
 * 
 */
class UpPayCallback implements HttpDataAsynHelper.ResultCallback {
	final TalreraService service;

	UpPayCallback(TalreraService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(Bundle bundle) {
		// A missing key gives null, which the cast passes on into the broadcast.
		UPPayInfo info = (UPPayInfo) bundle
				.getSerializable("result");
		Intent intent = new Intent(
				Events.NOTIFY_UI_UPPAY_UPLOAD_RECHARGE_INFO);
		intent.putExtra("uppinfo", info);
		service.sendBroadcast(intent);
	}

	@Override
	public void onResult(HttpResultWrap obj) {
	}

	@Override
	public void onError(Exception exception) {
	}
}
