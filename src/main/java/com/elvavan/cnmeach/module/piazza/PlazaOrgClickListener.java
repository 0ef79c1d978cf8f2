/*
 * Handles a tap on the plaza's organization entry: it closes the plaza's open popups, then shows
 * an organization's detail screen. The target depends on the static CopyOfPlazaaaaView.SHOW_TYPE.
 * With 1 it is the user's own organization from TalreraService, and with 2 it is
 * CopyOfPlazaaaaView.viewOrgId. If an OrganizationDetailActivity is already in front and its
 * static detailinstance exists, that screen is reloaded in place by setting orgId and calling
 * initData, and no new screen starts.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;

import net.calnovan.TalreraService;

/*
 * 点击组织   跳转组织详情
 */
class PlazaOrgClickListener implements View.OnClickListener {
    final CopyOfPlazaaaaView plazaView;

    PlazaOrgClickListener(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        plazaView = copyOfPlazaaaaView;
    }

    @Override
    public void onClick(View v) {

        // rankPopup is dismissed whenever it exists, while selectPopup is dismissed only if
        // isShowing reports it open.
        if (plazaView.rankPopup != null) {
            plazaView.rankPopup.dismiss();
        }
        if (plazaView.selectPopup != null && plazaView.selectPopup.isShowing())
            plazaView.selectPopup.dismiss();

        BaseActivity currentActivity = ActivityManager.getActivityManager()
                .getCurrentActivity();
        // With SHOW_TYPE 1 nothing happens unless myOrganization exists and isMyOrgAvalidate
        // returns true.
        if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
            if (TalreraService.instance.myOrganization != null
                    && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                // With no current activity there is nothing to start an Intent from, so the click
                // is dropped.
                if (currentActivity == null)
                    return;
                else if ("OrganizationDetailActivity".equals(currentActivity.name)
                        && OrganizationDetailActivity.detailinstance != null) {
                    // The screen is reloaded only when it shows a different organization. If the
                    // ids already match, the return below leaves it untouched, so repeated taps
                    // cause no reload.
                    if (!TalreraService.instance.myOrganization.getId()
                            .equals(OrganizationDetailActivity.detailinstance.orgId)) {
                        OrganizationDetailActivity.detailinstance.orgId = TalreraService.instance.myOrganization
                                .getId();
                        OrganizationDetailActivity.detailinstance.initData(TalreraService.instance.myOrganization
                                .getId());
                    }
                    return;
                }
                // Reached when the front screen is some other activity. The organization id is
                // passed under the extra key id.
                Intent infoIntent = new Intent(currentActivity,
                        OrganizationDetailActivity.class);
                infoIntent.putExtra("id", TalreraService.instance.myOrganization.getId());
                currentActivity.startMyActivity(infoIntent);
            }

        }


        if (CopyOfPlazaaaaView.SHOW_TYPE == 2) {

            // Unlike the SHOW_TYPE 1 branch, this one reloads the open detail screen even when its
            // orgId already equals viewOrgId.
            if ("OrganizationDetailActivity".equals(currentActivity.name)
                    && OrganizationDetailActivity.detailinstance != null) {
                OrganizationDetailActivity.detailinstance.orgId = CopyOfPlazaaaaView.viewOrgId;
                OrganizationDetailActivity.detailinstance.initData(CopyOfPlazaaaaView.viewOrgId);
            } else {
                Intent infoIntent = new Intent(currentActivity,
                        OrganizationDetailActivity.class);
                infoIntent.putExtra("id", CopyOfPlazaaaaView.viewOrgId);
                currentActivity.startMyActivity(infoIntent);
            }


        }
    }
}
