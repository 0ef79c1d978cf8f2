/*
 * Handles a click on a recommended background whose view tag carries the bean. It compares the
 * bean's bare large file id with the adapter's current background to tell whether that background
 * is in use. Depending on purchase state and silver price, it then asks the adapter to show a buy
 * dialog or to apply the background.
 */
package com.elvavan.cnmeach.notused;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;

import net.dalrira.PersonRecommendedBackground;

class RecommendBackgroundClickListener implements View.OnClickListener {
	final PersonPageRecommendBackgroudsAdapter adapter;

	RecommendBackgroundClickListener(PersonPageRecommendBackgroudsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a PersonRecommendedBackground or null; any other type throws a
		// ClassCastException.
		PersonRecommendedBackground bean = (PersonRecommendedBackground) v.getTag();
		if (bean != null) {
			String fileId = App.getBareFileId(bean.getLargeFileid());
			boolean isUseing = false;
			if (adapter.backgroud != null && fileId != null && adapter.backgroud.equals(fileId)) {
				isUseing = true;
			} else {
				isUseing = false;
			}
			String path = App.getLocalFileByFileId(App.ICON_PATH, fileId);
			if (TextUtils.isEmpty(path)) {
			}
			boolean isPuchased = bean.isPurchased();
			int silver = bean.getSilver();
			// Example: not purchased with silver 5 shows the buy dialog. Purchased and not in use,
			// or silver 0 and not in use, applies the background. Anything already in use is
			// ignored.
			if (!isPuchased && silver > 0) {
				adapter.showBuyAlertDialog(bean);
			} else if (isPuchased && !isUseing && silver > 0 || (silver == 0 && !isUseing)) {
				adapter.setUseEffect(fileId, false);
			}
		}
	}
}
