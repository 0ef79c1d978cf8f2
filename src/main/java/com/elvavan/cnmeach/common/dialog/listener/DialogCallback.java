package com.elvavan.cnmeach.common.dialog.listener;

/**
 * Called when a dialog button that carries this callback is pressed.
 */
public interface DialogCallback {
	public void onConfirm();
}
