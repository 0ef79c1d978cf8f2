/*
 * Reacts to organization event broadcasts on OrganizationActivity. Every broadcast first finishes
 * the progress task and hides the progress bar, and then one branch runs for the action. Join
 * replies re-enable the join button and show either the result or a toast for the failure code.
 * Exit, dissolve and kick-out clear the saved joined flag. Dissolve and kick-out act only on the
 * organization now shown. A join success for the current organization reloads its details.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.Organization;

class OrgEventReceiver extends BroadcastReceiver {
    final OrganizationActivity activity;
    OrgEventReceiver(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (activity.processTask != null) {
            activity.processTask.finish();
        }

        activity.progressBar.setVisibility(View.GONE);
        if (action.equals(Events.NOTIFY_UI_ORGANIZATION_JION)) {// 申请请求返回
            // The double negation reduces to App.joinOrgIndex == 1. Any other value makes the
            // reply be ignored.
            if (!(App.joinOrgIndex != 1)) {// 自己请求的数据

                // The button is re-enabled before the code is checked, so it is usable again after
                // a success or any failure.
                activity.addBtn.setEnabled(true);
                activity.addBtn.setBackgroundResource(R.drawable.novice_support_btn_join);
                String code = intent.getStringExtra("code");
                boolean isPass = intent.getBooleanExtra("isPass", false);
                // An empty code means the request went through, and isPass, which defaults to
                // false, chooses the result shown.
                if (StringUtil.isEmpty(code)) {
                    activity.showJoinResult(isPass);
                } else if (code.equals("801")) {
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_organization_req_fail_801));
                } else if (code.equals("803")) {
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_organization_req_fail_803));
                } else if (code.equals("802")) {
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_organization_req_fail_802));
                } else if (code.equals("804")) {
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_organization_agree_fail_801));
                }
            }
        } else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_EXIT)) {// 退出组织
            ToastUtil2.getInstance().showCenterToast(
                    activity.getString(R.string.string_organization_req_exit_suc));
            // commit writes the cleared join flag synchronously, before the novice organization is
            // shown.
            App.settings.edit()
                    .putBoolean(activity.getResources().getString(R.string.sp_key_organization_join), false).commit();
            activity.showNoviceOrg();
        } else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_INFOR)) {
            activity.updateReqBadge();
            activity.updateAddButton();

        } else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE)) {// 组织被解散
            String id = intent.getStringExtra("id");
            // An empty id, or one for a different organization than currentOrgId, is ignored.
            if (!StringUtil.isEmpty(id)) {
                if (activity.currentOrgId != null && activity.currentOrgId.equals(id)) {
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_organization_relieve_tip));
                    App.settings.edit()
                            .putBoolean(activity.getResources().getString(R.string.sp_key_organization_join), false).commit();
                    // The toast, the cleared flag and the refresh happen only when the dissolved
                    // organization is the one on screen.
                    activity.refreshMyOrg();
                }
            }
        } else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER)) {// 被他人踢出组织
            String id = intent.getStringExtra("id");
            if (!StringUtil.isEmpty(id)) {
                // The same match on currentOrgId as for dissolve decides whether the kick-out is
                // applied.
                if (activity.currentOrgId != null && activity.currentOrgId.equals(id)) {
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_organization_kickout_by_other));
                    App.settings.edit()
                            .putBoolean(activity.getResources().getString(R.string.sp_key_organization_join), false).commit();
                    activity.refreshMyOrg();
                }
            }
        } else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_JION_SUCCESS)) {// 加入成功
            Organization mOrganization = (Organization) intent.getSerializableExtra("mOrganization");
            if (mOrganization != null) {
                String id = mOrganization.getId();
                // Details are reloaded only when the joined organization is the one currently
                // shown.
                if (id.equals(activity.currentOrgId)) {
                    activity.requestOrgDetail(id);
                }
            }

        }
    }
}
