package com.elvavan.cnmeach.common.util.callback;

import android.content.Intent;

/**
 * Receives a screen's activity result on behalf of the screen.
 */
public interface ActivityResultCallback {
	public void onMyActivityResult(int requestCode, int resultCode, Intent data);
}
