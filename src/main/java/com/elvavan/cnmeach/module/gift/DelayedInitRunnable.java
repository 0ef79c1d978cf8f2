package com.elvavan.cnmeach.module.gift;

/**
 * Starts loading the gift categories once the screen has been drawn.
 */
class DelayedInitRunnable implements Runnable {
	final GiftCategoryActivity activity;

	DelayedInitRunnable(GiftCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showLoadingProgress();
		activity.new LoadCategoriesTask().execute();
	}
}
