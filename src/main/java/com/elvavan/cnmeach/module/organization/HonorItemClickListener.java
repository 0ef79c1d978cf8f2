/*
 * Opens the honor detail for the tapped row of the honors list.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;


class HonorItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final OrganizationHonorsActivity activity;

	HonorItemClickListener(OrganizationHonorsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
		// Positions at or past the end of honors, such as an extra footer row, are ignored.
		if (position < (activity.honors.size())) {
			activity.showHonorDetail(activity.honors.get(position));
		}
	}
}
