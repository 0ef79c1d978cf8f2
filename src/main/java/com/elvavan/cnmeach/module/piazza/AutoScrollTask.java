/*
 * Advances the plaza pager one page per run, shows that page's hot item, dismisses any popup, and
 * reposts itself every 2500 ms.
 */
package com.elvavan.cnmeach.module.piazza;

class AutoScrollTask implements Runnable{

	final CopyOfPlazaaaaView plazaView;

	AutoScrollTask(CopyOfPlazaaaaView plazaView) {
		this.plazaView = plazaView;
	}

	@Override
	public void run() {
		plazaView.viewPager.setCurrentItem(plazaView.pendingCount, true);
		plazaView.showHotSweet(plazaView.pendingCount);
		if (plazaView.superTripsPopup != null) {
			plazaView.superTripsPopup.dismiss();
			plazaView.superTripsPopup = null;
		}
		plazaView.pendingCount++;
		// Wraps to the first page after the last dot; with 3 dots the pages go 0, 1, 2, 0.
		if (plazaView.pendingCount == plazaView.pageIndicator.getDotCount())
			plazaView.pendingCount = 0;
		plazaView.delayHandler.postDelayed(this, 2500);
	}
}
