/*
 * Closes the popup menu, then, if the user's organization in TalreraService is valid, shows that
 * organization. When OrganizationDetailActivity is the current screen it is switched to the user's
 * organization unless it already shows it; otherwise the fragment reloads by
 * PlazaFragment.SHOW_TYPE.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;

import net.calnovan.TalreraService;

class PlazaOrgClickListener2 implements View.OnClickListener{

	final PlazaFragment fragment;
	
	PlazaOrgClickListener2(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if(fragment.popupWindow != null && fragment.popupWindow.isShowing()){
			fragment.popupWindow.dismiss();
		}
		// A missing service or organization ends the click once the popup is closed.
		if(TalreraService.instance != null && TalreraService.instance.myOrganization != null){ 
			if(TalreraService.instance.myOrganization.isMyOrgAvalidate()){
				BaseActivity currentAct = ActivityManager.getActivityManager().getCurrentActivity();
				if(currentAct != null){
					// The current screen is recognized by its name field, and the static
					// detailinstance must also be set.
					if("OrganizationDetailActivity".equals(currentAct.name) && OrganizationDetailActivity.detailinstance != null){
						if(!TalreraService.instance.myOrganization.getId().equals(OrganizationDetailActivity.detailinstance.orgId)){
							OrganizationDetailActivity.detailinstance.orgId = TalreraService.instance.myOrganization.getId();
							OrganizationDetailActivity.detailinstance.initData(TalreraService.instance.myOrganization.getId());
						}
					}else if(PlazaFragment.SHOW_TYPE == 1){
						// SHOW_TYPE 1 refetches the own organization's tweet list starting from
						// TalreraService.org_lastid.
						fragment.requestSpecOrgTweetList(true, ""+TalreraService.org_lastid,true);
					}else if(PlazaFragment.SHOW_TYPE == 2){
						// Type 2 rebuilds plaza mode; any other type does nothing.
						fragment.initPlazaMode();
					}
				}
			}
		}
	}
}
