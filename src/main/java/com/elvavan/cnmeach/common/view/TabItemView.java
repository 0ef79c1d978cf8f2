package com.elvavan.cnmeach.common.view;

/**
 * A tab of the home screen's bottom bar that can be marked selected.
 */
public interface TabItemView {
	void setItemSelected(boolean selected);
}
