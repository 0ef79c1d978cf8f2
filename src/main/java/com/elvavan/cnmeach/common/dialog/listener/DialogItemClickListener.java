package com.elvavan.cnmeach.common.dialog.listener;

/**
 * Called with the index of the list item picked in a dialog.
 */
public interface DialogItemClickListener {
	public void onItemClick(int position);
}
