package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;

import net.calnovan.TalreraService;

/**
 * Opens the current user's own organization detail screen from the plaza popup menu, first closing
 * the popup if it is showing.
 */
class MyOrgClickListener implements View.OnClickListener {
    private final CopyOfPlazaaaaView plazaView;

    MyOrgClickListener(CopyOfPlazaaaaView plazaView) {
        this.plazaView = plazaView;
    }

    @Override
    public void onClick(View v) {
        if (plazaView.selectPopup != null && plazaView.selectPopup.isShowing()) {
            plazaView.selectPopup.dismiss();
        }
        // Does nothing unless an organization is loaded and isMyOrgAvalidate() accepts it.
        if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
            BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
            // With no current activity there is nothing to launch from, so the click is dropped.
            if (null != activity) {
                // Matching by the activity's name string means renaming that screen silently
                // disables the in-place reload branch.
                if("OrganizationDetailActivity".equals(activity.name) && OrganizationDetailActivity.detailinstance != null){

                    // Already on the detail screen: only reload when it shows another organization
                    if(!TalreraService.instance.myOrganization.getId().equals(OrganizationDetailActivity.detailinstance.orgId)){
                        OrganizationDetailActivity.detailinstance.orgId = TalreraService.instance.myOrganization.getId();
                        OrganizationDetailActivity.detailinstance.initData(TalreraService.instance.myOrganization.getId());
                    }
                }else{
                    // Any other current screen opens a new detail activity with the organization
                    // id in the "id" extra.
                    Intent intent = new Intent(activity, OrganizationDetailActivity.class);
                    intent.putExtra("id",TalreraService.instance.myOrganization.getId());
                    activity.startMyActivity(intent);
                }
            }
        }
    }
}
