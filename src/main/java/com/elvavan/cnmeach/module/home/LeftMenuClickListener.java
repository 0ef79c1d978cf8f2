package com.elvavan.cnmeach.module.home;

/**
 * Told when an item of the left menu is picked (by the item's view id) and when a love ball bursts.
 */
public interface LeftMenuClickListener {
	void onItemClick(int viewId);

	void onLoveBallBoom();
}
