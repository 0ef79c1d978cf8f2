package com.elvavan.cnmeach.common.dialog;

/**
 * Names under which callers reach the dialog callbacks of the listener package.
 */
public class CustomDialog {
	public interface DialogCallback extends com.elvavan.cnmeach.common.dialog.listener.DialogCallback {
	}

	public interface DialogItemClickListener extends com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener {
	}
}
