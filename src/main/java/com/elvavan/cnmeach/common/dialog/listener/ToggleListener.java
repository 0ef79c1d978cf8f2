/*
 * Callback that reports an int index being switched on or off.
 */
package com.elvavan.cnmeach.common.dialog.listener;

public interface ToggleListener {
	public void onToggle(int which,boolean isOn);
}
