/*
 * Runnable that shows the menu's medal-shop badge while App.newHonorLight is set and hides it
 * otherwise, reading the flag at the moment it runs.
 */
package com.elvavan.cnmeach.module.home;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.ViewHelper;

/**
 * 勋章亮灯的任务
 *
 */
class LeftMenuHonorLightRunnable implements Runnable{
	final LeftMenuView view;

	LeftMenuHonorLightRunnable(LeftMenuView leftMenuView) {
		this.view = leftMenuView;
	}
	
	@Override
	public void run() {
		if (App.newHonorLight) {
			ViewHelper.showView(this.view.medalShopsNumIcon);
		}else{
			ViewHelper.hideView(this.view.medalShopsNumIcon);
		}
	}
}
