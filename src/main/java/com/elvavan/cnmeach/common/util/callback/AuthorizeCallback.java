package com.elvavan.cnmeach.common.util.callback;

import android.content.Intent;

/**
 * Receives the result of a third-party sign-in screen.
 */
public interface AuthorizeCallback {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
