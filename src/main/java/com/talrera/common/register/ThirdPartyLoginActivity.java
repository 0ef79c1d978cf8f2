package com.talrera.common.register;

import android.app.Activity;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * Base of the invisible sign-in screens: the subclass starts the platform's authorisation in
 * startLogin; exactly one ThirdPartyRespond is posted, then the screen closes.
 */
public abstract class ThirdPartyLoginActivity extends Activity {
	private boolean responded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			startLogin();
		} catch (Exception e) {
			e.printStackTrace();
			respond(ThirdPartyRespond.CODE_FAIL, null, e.getMessage());
		}
	}

	/** Starts the platform authorisation; its callbacks end in respond(...). */
	protected abstract void startLogin();

	protected abstract ThirdPartyRespond.Platform getPlatform();

	/** Posts the result once and closes this screen. */
	protected final void respond(int code, ThirdPartyRespond.ThirdPartyUser user, String message) {
		if (responded) {
			return;
		}
		responded = true;
		EventBus.getDefault().post(new ThirdPartyRespond(code, getPlatform(), user, message));
		finish();
	}

	@Override
	public void onBackPressed() {
		respond(ThirdPartyRespond.CODE_CANCEL, null, "cancelled");
	}
}
