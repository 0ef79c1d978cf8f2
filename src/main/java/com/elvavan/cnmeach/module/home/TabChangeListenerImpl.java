package com.elvavan.cnmeach.module.home;

/**
 * Switches the home page to the picked tab and marks only that tab selected.
 */
class TabChangeListenerImpl implements MainActivity.TabSwitchListener {
	final MainActivity activity;

	TabChangeListenerImpl(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int pos) {
		activity.selectTab(pos);
		for (int i = 0; i < activity.tabItems.size(); i++) {
			activity.tabItems.get(i).setItemSelected(i == pos);
		}
	}
}
