package com.elvavan.cnmeach.common.dialog;

/**
 * Name under which callers reach the button callback of the listener package.
 */
public class AlertDialogListeners {
	public interface DialogCallback extends com.elvavan.cnmeach.common.dialog.listener.DialogCallback {
	}
}
