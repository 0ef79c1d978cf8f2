/*
 * Sets CopyOfPlazaaaaView's layouts, requestGroup, write button and the static allOrgId to match
 * the static SHOW_TYPE when run. Type 0 clears requestGroup and sets allOrgId to "0"; type 1 shows
 * the user's organization, or a no-organization panel with a disabled button when it is missing or
 * not valid; other types show the organization in viewOrgId.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;

import net.calnovan.TalreraService;

class UpdateViewVisibilityRunnable implements Runnable{

	final CopyOfPlazaaaaView view;
	
	UpdateViewVisibilityRunnable(CopyOfPlazaaaaView view) {
		this.view = view;
	}

	// SHOW_TYPE 0: plaza, 1: own organization, otherwise: the viewed organization
	public void run() {
		if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
			view.requestGroup = null;
			view.plazaLl.setVisibility(View.VISIBLE);
			view.orgPlazaLl.setVisibility(View.GONE);
			view.noOrgLl.setVisibility(View.GONE);
			view.noOrgDetailsScroll.setVisibility(View.GONE);
			view.showWriteButton();
			CopyOfPlazaaaaView.allOrgId = "0";
			view.topWriteBtn.setBackgroundResource(R.drawable.guangc_icon_xie_bai);
		} else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
			// Own-organization mode requests group "1"; TalreraService.instance is dereferenced
			// without a null check, so the service must exist here.
			view.requestGroup = "1";
			view.orgPlazaLl.setVisibility(View.VISIBLE);
			view.plazaLl.setVisibility(View.GONE);
			view.topWriteBtn.setBackgroundResource(R.drawable.guangc_icon_jia_bai);
			if(TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()){
				view.noOrgLl.setVisibility(View.GONE);
				view.noOrgDetailsScroll.setVisibility(View.GONE);
				if(TalreraService.instance.myOrganization != null){
					CopyOfPlazaaaaView.allOrgId = TalreraService.instance.myOrganization.getId();
				}
				view.topWriteBtn.setEnabled(true);
			}else {
				// With no usable organization, the loading, data and to-bottom views are hidden
				// and noOrgDetailsScroll is shown in their place.
				view.progressBar.setVisibility(View.GONE);
				view.showDataLl.setVisibility(View.GONE);
				view.otherLl.setVisibility(View.GONE);
				view.toBottomBtn.setVisibility(View.GONE);
				view.noOrgDetailsScroll.setVisibility(View.VISIBLE);
				view.topWriteBtn.setEnabled(false);
				// This greyed icon replaces the one set before the branch, so the order of the two
				// background calls matters.
				view.topWriteBtn.setBackgroundResource(R.drawable.duimian_faction_icon_add_no);
			}
			view.showWriteButton();
			// allOrgId is set again here, so it follows myOrganization even when that organization
			// is not valid.
			if(TalreraService.instance.myOrganization != null){
				CopyOfPlazaaaaView.allOrgId = TalreraService.instance.myOrganization.getId();
			}
		} else {
			
			view.progressBar.setVisibility(View.GONE);
			view.showOrgPlazaLayout();
			view.flushViewOrgTitle();
			// Other types point allOrgId at the viewed organization.
			CopyOfPlazaaaaView.allOrgId = CopyOfPlazaaaaView.viewOrgId;
			view.topWriteBtn.setBackgroundResource(R.drawable.guangc_icon_jia_bai);
		}
	}
}
