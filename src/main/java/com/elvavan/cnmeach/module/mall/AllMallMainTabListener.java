/*
 * Routes clicks on the three mall tab views to the activity's page switch. setCurrentPage is
 * called only when the tapped tab's page differs from activity.pageIndex, so tapping the tab
 * already shown does nothing, and views with any other id fall through the switch.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

import com.elvavan.cnmeach.R;

class AllMallMainTabListener implements View.OnClickListener {

	final AllMallMainActivity activity;

	AllMallMainTabListener(AllMallMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.props_mall_view:
				if (activity.pageIndex != activity.propsMallPage) {
					activity.setCurrentPage(activity.propsMallPage);
				}
				break;
			case R.id.my_props_view:
				if (activity.pageIndex != activity.myPropsPage) {
					activity.setCurrentPage(activity.myPropsPage);
				}
				break;
			case R.id.my_package_view:
				if (activity.pageIndex != activity.packagePage) {
					activity.setCurrentPage(activity.packagePage);
				}
				break;
		}
	}
}
