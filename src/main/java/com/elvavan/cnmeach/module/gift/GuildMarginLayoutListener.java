/*
 * Each time the measured view's tree finishes a layout pass, this recomputes
 * App.giftGuildMarginTop as half the gap between that view's height and the title bar's height,
 * for example (800 - 100) / 2 = 350.
 */
package com.elvavan.cnmeach.module.gift;

import android.view.View;
import android.view.ViewTreeObserver;

import com.elvavan.cnmeach.App;

class GuildMarginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	GuildMarginLayoutListener(final GiftCategoryActivity giftActivity,final View measuredView){
		super();
		activity = giftActivity;
		view = measuredView;
	}
	@Override
	public void onGlobalLayout() {
		App.giftGuildMarginTop = (this.view.getMeasuredHeight() - activity.titleLayout.getMeasuredHeight()) / 2;
	}

	final GiftCategoryActivity activity;
	final View view;
}
