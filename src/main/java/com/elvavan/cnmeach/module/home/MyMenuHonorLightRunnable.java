/*
 * Runnable that toggles the medal-shop badge of the given menu view: visible when
 * App.newHonorLight is true, hidden when it is false.
 */
package com.elvavan.cnmeach.module.home;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.ViewHelper;

/**
 * 勋章亮灯的任务
 *
 */
class MyMenuHonorLightRunnable implements Runnable {
	final LeftMenuView menu;

	MyMenuHonorLightRunnable(LeftMenuView myLeftMenu) {
		this.menu = myLeftMenu;
	}

	@Override
	public void run() {
		if (App.newHonorLight) {
			ViewHelper.showView(this.menu.medalShopsNumIcon);
		} else {
			ViewHelper.hideView(this.menu.medalShopsNumIcon);
		}
	}
}
