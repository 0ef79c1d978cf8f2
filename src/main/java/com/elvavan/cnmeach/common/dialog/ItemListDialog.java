package com.elvavan.cnmeach.common.dialog;

/**
 * Name under which callers reach the item callback of the listener package.
 */
public class ItemListDialog {
	public interface DialogItemClickListener extends com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener {
	}
}
