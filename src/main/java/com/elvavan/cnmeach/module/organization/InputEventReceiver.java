/*
 * Handles broadcasts for the organization input screen. Dissolution, and a kick-out from the
 * user's own organization, close this screen and the open manager and detail screens. A
 * notice-publish result either closes the input screen or reports the failure.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.calnovan.TalreraService;

class InputEventReceiver extends BroadcastReceiver {
	final OrganizationInputActivity activity;

	InputEventReceiver(OrganizationInputActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		// Every non-null intent dismisses the progress and finishes the ProcessTask before its
		// action is examined, even when the action is not handled below.
		activity.dismissLoadingProgress();
		String action = intent.getAction();
		if (activity.processTask != null) {
			activity.processTask.finish();
		}
		if (action.equals(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE)) {
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_relieve_tip));
			// The manager and detail screens are reached through their static instances, so
			// closing here also unwinds them when they are open.
			if (OrganizationManagerActivity.managerInstance != null) {
				(OrganizationManagerActivity.managerInstance).finish();
			}
			if (OrganizationDetailActivity.detailinstance != null) {
				(OrganizationDetailActivity.detailinstance).finish();
			}
			activity.finish();
		} else {
			if (action.equals(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER)) {
				String kickedOrgId = intent.getStringExtra("id");
				if (!StringUtil.isEmpty(kickedOrgId)) {
					// A kick-out closes the screens only when it names the organization the
					// service holds as the user's current, valid one; other ids are ignored.
					if ((TalreraService.instance.myOrganization != null) && ((TalreraService.instance.myOrganization
							.isMyOrgAvalidate()) && (kickedOrgId.equals((TalreraService.instance.myOrganization.getId()))))) {
						ToastUtil2.getInstance()
								.showCenterToast(activity.getString(R.string.string_organization_kickout_by_other));
						if (OrganizationManagerActivity.managerInstance != null) {
							(OrganizationManagerActivity.managerInstance).finish();
						}
						if (OrganizationDetailActivity.detailinstance != null) {
							(OrganizationDetailActivity.detailinstance).finish();
						}
						activity.finish();
					}
				}
			} else {
				if (action.equals(Events.NOTIFY_UI_RESULT_PUBLISH_ORGANIZATION_NOTICE)) {
					activity.dismissLoadingProgress();
					// A missing code counts as 0, a successful publish, and closes the screen; any
					// other code keeps it open so the user can try again.
					int code = intent.getIntExtra("code", 0);
					if (code == 0) {
						activity.finish();
					} else {
						ToastUtil2.getInstance()
								.showCenterToast(activity.getString(R.string.string_send_notice_notifycation_fail));
					}
				}
			}
		}
	}
}
