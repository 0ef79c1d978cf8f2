/*
 * Receiver for organization events shown on the request-list screen. Every broadcast first
 * dismisses the loading progress and finishes any pending processTask, whatever its action. A new
 * request is added at the top of the list. Agree and reject results are reported as toasts or
 * passed to the activity. Dissolve events, and kick-out events for the user's own organization,
 * close the detail screen and this activity.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.OrganizationReq;
import net.calnovan.TalreraService;

//消息广播接收器
class OrganizationReqReceiver extends BroadcastReceiver {
    final OrganizationReqlistActivity activity;

    OrganizationReqReceiver(OrganizationReqlistActivity organizationReqlistActivity) {
        this.activity = organizationReqlistActivity;
    }

    //处理客户端广播消息
    @Override
    public void onReceive(Context context, Intent intent) {

        activity.dismissLoadingProgress();
        String action = intent.getAction();

        if(activity.processTask!=null)
        	activity.processTask.finish();

        if (action.equals(Events.NOTIFY_UI_ORGANIZATION_INFOR)) {            //新军加入
            OrganizationReq req = (OrganizationReq) intent.getSerializableExtra("mOrganizationReq");

            if (req != null) {
                // Inserted at index 0 so the newest request is listed first, then the list is
                // refreshed.
                activity.reqList.add(0, req);
                activity.refreshList();
            }

        } else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_JION_AGREE)) {                //同意入军

            String code = intent.getStringExtra("code");
            String jid = intent.getStringExtra("jid");

            // No code means the agree succeeded; any code means it failed.
            if (code == null) {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_operate_success));
            } else {

                // A code other than 801, 802, 803 or 804 leaves failText empty, and onAgreeFailed
                // is still called with it and the jid.
                String failText = "";

                if (code.equals("801")) {
                    // For 801, the member maximum of the service's current organization is
                    // formatted into the message.
                    failText = String.format(activity.getString(R.string.string_organization_agree_fail_801), TalreraService.instance.myOrganization.getMemberMax());
                } else if (code.equals("803")) {
                    failText = activity.getString(R.string.string_organization_agree_fail_803);
                } else if (code.equals("804")) {
                    failText = activity.getString(R.string.string_organization_agree_fail_804);
                } else if (code.equals("802")) {
                    failText = activity.getString(R.string.string_organization_edit_fail_802);
                }

                activity.onAgreeFailed(failText, jid);
            }
        } else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_JION_REJECT)) {                //拒绝入军

            String code = intent.getStringExtra("code");
            String jid = intent.getStringExtra("jid");

            // For a reject, no code shows the success toast. Only 803 and 802 show a failure
            // toast, other codes show nothing, and unlike agree the activity isn't called back.
            if (code == null) {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_operate_success));
            } else {
                if (code.equals("803")) {
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_agree_fail_803));
                } else if (code.equals("802")) {
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_edit_fail_802));
                }
            }
        }else if(action.equals(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE)){
        	ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_relieve_tip));
        	// detailinstance is a static reference to an open detail screen; it is finished as
        	// well, so neither screen of the dissolved organization stays open.
        	if(OrganizationDetailActivity.detailinstance!=null)
        		OrganizationDetailActivity.detailinstance.finish();
        	activity.finish();
        }else if(action.equals(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER)){
        	String orgId = intent.getStringExtra("id");
        	
        	// Acts only when the received id is non-empty and equals the id of the user's own
        	// organization, which must exist and pass isMyOrgAvalidate; otherwise only the common
        	// steps at the top have run.
        	if(!StringUtil.isEmpty(orgId)&&TalreraService.instance.myOrganization!=null
        			&&TalreraService.instance.myOrganization.isMyOrgAvalidate()&&orgId.equals(TalreraService.instance.myOrganization.getId())){
        		ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_kickout_by_other));
        		if(OrganizationDetailActivity.detailinstance!=null)
        			OrganizationDetailActivity.detailinstance.finish();
            	activity.finish();
        	}
        }
    }
}
