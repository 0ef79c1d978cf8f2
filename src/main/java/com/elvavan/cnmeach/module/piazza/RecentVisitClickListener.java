/*
 * Closes the popup menu if it is showing, then starts RecentVisitOrgActivity with no extras
 * through the fragment's mActivity.startMyActivity.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.organization.RecentVisitOrgActivity;

class RecentVisitClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	RecentVisitClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if(fragment.popupWindow != null && fragment.popupWindow.isShowing()){
			fragment.popupWindow.dismiss();
		}
		Intent i = new Intent(fragment.mActivity,RecentVisitOrgActivity.class);
		fragment.mActivity.startMyActivity(i);
		
	}
}
