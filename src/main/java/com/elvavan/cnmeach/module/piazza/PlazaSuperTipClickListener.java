/*
 * Click handler for the pinned user post's label in the main feed (attached by
 * PlazaTopTweetUpdater when SHOW_TYPE is 0); each tap builds the super-user tip popup, stores it
 * in fragment.flowerTipPopup so the updater can dismiss it, and shows it below the label.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.PopUtil;

class PlazaSuperTipClickListener implements View.OnClickListener {
	final PlazaTopTweetUpdater owner;
	final View top_right;

	PlazaSuperTipClickListener(PlazaTopTweetUpdater updater,
			View view) {
		owner = updater;
		top_right = view;
	}

	@Override
	public void onClick(View view) {
		String content = owner.fragment.mActivity.getString(R.string.string_plaza_super_user_tip);
		owner.fragment.flowerTipPopup = PopUtil.getPlazaSuperTrips(owner.fragment.mActivity,
				content );
		owner.fragment.flowerTipPopup.showAsDropDown(top_right, -10, 3);
	}
}
