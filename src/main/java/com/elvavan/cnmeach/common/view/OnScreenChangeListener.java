package com.elvavan.cnmeach.common.view;

/**
 * Told the index of the screen a paged layout has settled on.
 */
public interface OnScreenChangeListener {
	void onScreenChange(int currentIndex);
}
