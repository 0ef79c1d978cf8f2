/*
 * Click listener for a filter popup entry. It sets the current tab's filter to 4 on the goddess,
 * nabob, glamour or new-people tab, opens the region chooser with "week", then highlights the
 * tapped text and closes the popup.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

class MeachTimeRangeClickListener implements View.OnClickListener {

	final MeachFragment fragment;
	final TextView view;

	MeachTimeRangeClickListener(MeachFragment fragment, TextView view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		switch (fragment.selectedTab) {
		case MeachFragment.GODDESS_LIST_TYPE:
			fragment.goddessFilter = 4;
			break;
		case MeachFragment.NABOB_LIST_TYPE:
			fragment.richFilter = 4;
			break;
		case MeachFragment.GLAMOUR_LIST_TYPE:
			fragment.glamourFilter = 4;
			break;
		case MeachFragment.NEW_PEOPLE_LIST_TYPE:
			fragment.newPersonFilter = 4;
			break;
		// Other tabs keep their filter but still open the region chooser.
		default:
			break;
		}
		fragment.openRankLocation("week");
		view.setTextColor(fragment.mActivity.getResources().getColor(R.color.rank_pop_select_color));
		fragment.dismissFilterPopup();
	}
}
