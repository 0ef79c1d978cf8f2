package com.elvavan.cnmeach.common.dialog.listener;

/**
 * Told when a guide dialog has been shown.
 */
public interface DialogKeyListener {
	public void onShow();
}
