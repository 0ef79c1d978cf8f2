/*
 * Handles three organization broadcasts for the plaza view: a list of recommended organizations, a
 * join-request result and an invite result. Each delivery first dismisses the current activity's
 * loading progress, then branches on the intent action. Results become list updates, a call to
 * showMessage, or centred toasts chosen by code.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

import java.util.ArrayList;

class OrganizationEventReceiver extends BroadcastReceiver {

	final CopyOfPlazaaaaView plazaView;

	OrganizationEventReceiver(CopyOfPlazaaaaView plazaView){
		this.plazaView = plazaView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ActivityManager.getActivityManager().getCurrentActivity().dismissLoadingProgress();
		String action = intent.getAction();
		if(Events.NOTIFY_UI_GET_RECOMMEND_ORG.equals(action)){
			int code = intent.getIntExtra("code", 0);
			if(code == 0){
				// isGroupPending is set on the first successful delivery and is not cleared here,
				// so later recommendation lists are ignored.
				if(!plazaView.isGroupPending){
					plazaView.isGroupPending = true;
					ArrayList list = (ArrayList) intent.getSerializableExtra("recommendOrgInfoList");
					// Replaces the contents of the shared recommendOrgs list in place, so the
					// adapter bound to it sees the new items.
					plazaView.recommendOrgs.clear();
					plazaView.recommendOrgs.addAll(list);
					if(!(plazaView.recommendOrgs == null || plazaView.recommendOrgs.size() <=0)){
						plazaView.tuijianOrgAdapter.notifyDataSetChanged();
					}
				}
			}
		}else if(Events.NOTIFY_UI_ORGANIZATION_JION.equals(action)){
			// Join results are handled only when App.joinOrgIndex is 0. An empty or missing code
			// passes isPass to showMessage, each known code gets its own toast, and any other code
			// is ignored.
			if(App.joinOrgIndex == 0){
				String code = intent.getStringExtra("code");
				boolean isPass = intent.getBooleanExtra("isPass", false);
				if(StringUtil.isEmpty(code)){
					plazaView.showMessage(isPass);
				}else if(code.equals("801")){
					ToastUtil2.getInstance().showCenterToast(App.ctx.getString(R.string.string_organization_req_fail_801));
				}else if(code.equals("803")){
					ToastUtil2.getInstance().showCenterToast(App.ctx.getString(R.string.string_organization_req_fail_803));
				}else if(code.equals("802")){
					ToastUtil2.getInstance().showCenterToast(App.ctx.getString(R.string.string_organization_req_fail_802));
				}else if(code.equals("804")){
					ToastUtil2.getInstance().showCenterToast(App.ctx.getString(R.string.string_organization_agree_fail_801));
				}
			}
		}else
			//邀请用户消息回执
			if(Events.NOTIFY_UI_INVATE_USER_TO_ORGANIZATION_RESULT.equals(action)){
				// A missing code defaults to 0, which shows the already-invited toast; codes other
				// than 101, 102 and 998 show nothing.
				int code = intent.getIntExtra("code", 0);
				if(code == 0){
					ToastUtil2.getInstance().showCenterLayoutToast(plazaView.getResources().getString(R.string.string_already_invate));
				}else{
					switch (code) {
					case 101:
						//您没有权限邀请用户
						ToastUtil2.getInstance().showCenterLayoutToast(plazaView.getResources().getString(R.string.string_cannot_invate_no_boss));
						break;
					case 102:
						//该用户已有组织
						ToastUtil2.getInstance().showCenterLayoutToast(plazaView.getResources().getString(R.string.string_already_have_organization));
						break;
					case 998:
						//参数错误
						ToastUtil2.getInstance().showCenterLayoutToast(plazaView.getResources().getString(R.string.string_param_error));
						break;
					default:
						break;
					}
				}
			}
	}
}
