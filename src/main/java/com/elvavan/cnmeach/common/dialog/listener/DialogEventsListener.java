package com.elvavan.cnmeach.common.dialog.listener;

/**
 * Lifecycle events of a dialog built by AlertDialogCreator.
 */
public interface DialogEventsListener {
	public void onShow();

	public void onDismiss();

	public void onBackPressed();

	public void onLeftButtonClick();
}
