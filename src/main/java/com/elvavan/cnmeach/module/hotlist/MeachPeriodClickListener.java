/*
 * Click listener for a filter popup entry. On the goddess, nabob or glamour tab it either opens
 * the region chooser with "week" when no area is bound, or rebuilds the rank request for the bound
 * area with scope and tab filter both set to 3. It then highlights the tapped text and closes the
 * popup.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

class MeachPeriodClickListener implements View.OnClickListener {

	final MeachFragment fragment;
	final TextView view;

	MeachPeriodClickListener(MeachFragment fragment, TextView view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		switch (fragment.selectedTab) {
		case MeachFragment.GODDESS_LIST_TYPE:
			// 未设置地区时先打开地区选择
			if (TextUtils.isEmpty(fragment.bindArea)) {
				fragment.openRankLocation("week");
				break;
			}
			// scopeIndex is set before buildRankRequest runs, while the tab's filter is only set
			// to 3 after the request is built.
			fragment.scopeIndex = 3;
			fragment.buildRankRequest(true, fragment.bindArea);
			fragment.goddessFilter = 3;
			break;
		case MeachFragment.NABOB_LIST_TYPE:
			if (TextUtils.isEmpty(fragment.bindArea)) {
				fragment.openRankLocation("week");
				break;
			}
			fragment.scopeIndex = 3;
			fragment.buildRankRequest(true, fragment.bindArea);
			fragment.richFilter = 3;
			break;
		case MeachFragment.GLAMOUR_LIST_TYPE:
			if (TextUtils.isEmpty(fragment.bindArea)) {
				fragment.openRankLocation("week");
				break;
			}
			fragment.scopeIndex = 3;
			fragment.buildRankRequest(true, fragment.bindArea);
			fragment.glamourFilter = 3;
			break;
		// Other tabs change no state but still get the highlight and the popup dismissal.
		default:
			break;
		}
		// The highlight and dismissal also run when the region chooser was opened instead of a
		// request.
		view.setTextColor(fragment.mActivity.getResources().getColor(R.color.rank_pop_select_color));
		fragment.dismissFilterPopup();
	}
}
