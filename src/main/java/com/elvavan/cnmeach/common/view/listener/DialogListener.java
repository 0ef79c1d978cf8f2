package com.elvavan.cnmeach.common.view.listener;

/**
 * Told when a tip or dialog appears and when it goes.
 */
public interface DialogListener {
	public void onShow();

	public void onDismiss();
}
