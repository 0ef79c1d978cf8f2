/*
 * Turns the SDK's UI callbacks for a user-info request into OnAuthEventListener calls, logging
 * each one first.
 */
package tencent;

import com.elvavan.cnmeach.common.util.Mylog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class JsonUiListener implements IUiListener {

	final ITencent api;

	/**
	 * The listener must be non-null because every callback passes its result on to it.
	 */
	JsonUiListener(ITencent api, ITencent.OnAuthEventListener listener) {
		this.api = api;
		this.listener = listener;
	}

	final ITencent.OnAuthEventListener listener;

	@Override
	public void onError(UiError e) {
		Mylog.d("", "UiError " + e.toString());
		// Passes errorDetail, not errorMessage, to the listener.
		listener.onError(e.errorCode, e.errorDetail);
	}

	@Override
	public void onComplete(Object response) {
		Mylog.d("", "onComplete " + response.toString());
		// A non-JSONObject response throws ClassCastException; state is always null.
		listener.onComplete((JSONObject) response, null);
	}

	@Override
	public void onCancel() {
		Mylog.d("", "onCancel ");
		listener.onCancel();
	}

}
