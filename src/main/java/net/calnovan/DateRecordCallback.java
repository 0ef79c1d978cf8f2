/*
 * HTTP result callback for a date-record request; only onResult touches its input, casting it to
 * MyDateRecordDataWrap.
 */
package net.calnovan;

import android.os.Bundle;

import net.dalrira.HttpResultWrap;
import net.dalrira.MyDateRecordDataWrap;

class DateRecordCallback implements HttpDataAsynHelper.ResultCallback {
	final TalreraService service;

	DateRecordCallback(TalreraService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(Bundle bundle) {
	}

	@Override
	public void onResult(HttpResultWrap wrap) {
		// The cast throws ClassCastException for any other wrap type.
		MyDateRecordDataWrap result = (MyDateRecordDataWrap) wrap;
	}

	@Override
	public void onError(Exception exception) {
	}
}
