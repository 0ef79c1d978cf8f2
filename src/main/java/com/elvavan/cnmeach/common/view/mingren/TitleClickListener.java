package com.elvavan.cnmeach.common.view.mingren;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

/**
 * Title badge of a hall-of-fame row: opens the play page that explains the badge (the badge's
 * drawable id is the view's tag): super and supreme celebrities have their own pages, the plain
 * celebrity title the hall-of-fame page.
 */
class TitleClickListener implements View.OnClickListener {
	final CommonMingRenItem item;

	TitleClickListener(CommonMingRenItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (!(tag instanceof Integer)) {
			return;
		}
		int badge = (Integer) tag;
		if (badge == R.drawable.celebrity_title_chaoji) {
			WebViewManager.getInstance().gotoPlayMeachActivity(WebViewManager.CHAOJIMINGREN);
		} else if (badge == R.drawable.celebrity_title_zhizun) {
			WebViewManager.getInstance().gotoPlayMeachActivity(WebViewManager.ZHIZUNMINGREN);
		} else if (badge == R.drawable.celebrity_title_mingren) {
			WebViewManager.getInstance().gotoPlayMeachActivity(
					ActivityManager.getActivityManager().getCurrentActivity(), WebViewManager.HALL_OF_FAME);
		}
	}
}
