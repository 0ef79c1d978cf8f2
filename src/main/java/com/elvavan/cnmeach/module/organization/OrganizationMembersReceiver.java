/*
 * Reacts to organization broadcasts for the members screen. Each broadcast first dismisses the
 * loading progress and then branches on its action. A kickout result either removes the member and
 * refreshes the list, or shows a toast for code 802 or 803. A dissolve of this organization closes
 * the detail screen and this one. A kickout by someone else closes the manager, detail and members
 * screens, but only when isManager is set and the id matches orgId.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class OrganizationMembersReceiver extends BroadcastReceiver {
    final OrganizationMembersActivity activity;

    OrganizationMembersReceiver(OrganizationMembersActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // Because this runs before the action check, the progress also goes away for results that
        // lead to no change.
        activity.dismissLoadingProgress();
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_ORGANIZATION_KICKOUT)) {
            String memberJid = intent.getStringExtra("jid");
            String code = intent.getStringExtra("code");
            // A missing code means the kickout succeeded; any code other than 802 or 803 shows
            // nothing.
            if(code == null){
                // deleteCount is static, so this tally is shared across instances and outlives
                // this screen.
                OrganizationMembersActivity.deleteCount += 1;
                activity.findAndRemoveMember(memberJid);

                // Paging restarts from the current list size with a window of 20, e.g. 37 members
                // left gives startIndex 37 and endIndex 57.
                activity.startIndex = activity.members.size();
                activity.endIndex = activity.startIndex + 20;
                // startIndex and endIndex must be reset before refreshList so that it pages from
                // the shortened list.
                activity.refreshList();
            }
            else if(code.equals("802"))
            {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_edit_fail_802));
            }
            else if(code.equals("803"))
            {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_kickout_fail_803));
            }
        }else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE)){
            String id = intent.getStringExtra("id");

            // The id must be non-empty and equal orgId, so a dissolve of any other organization is
            // ignored.
            if(!StringUtil.isEmpty(id) && activity.orgId != null && activity.orgId.equals(id)){
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_relieve_tip));
                // The static detail screen reference is checked for null because that screen may
                // not be open.
                if(OrganizationDetailActivity.detailinstance != null){
                    OrganizationDetailActivity.detailinstance.finish();
                }
                activity.finish();
            }
        }else if(action.equals(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER)){
            String id = intent.getStringExtra("id");

            // Besides the id match, only a screen opened with isManager set reacts to this
            // broadcast.
            if (!StringUtil.isEmpty(id)&& (activity.isManager && activity.orgId != null && activity.orgId.equals(id))) {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_kickout_by_other));
                if(OrganizationManagerActivity.managerInstance != null){
                    OrganizationManagerActivity.managerInstance.finish();
                }
                if(OrganizationDetailActivity.detailinstance != null){
                    OrganizationDetailActivity.detailinstance.finish();
                }
                activity.finish();
            }
        }
    }
}
