/*
 * Reacts to organization broadcasts on the detail screen: join results, leaving, info updates,
 * dissolution, kick-out and join success. Every broadcast first dismisses the progress and
 * finishes the ProcessTask. Each action then updates the screen, shows a toast or closes the
 * screen.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.Organization;

/**
 * 广播接收
 * 
 */
class OrgDetailEventReceiver extends BroadcastReceiver {
	final OrganizationDetailActivity activity;

	OrgDetailEventReceiver(OrganizationDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		activity.dismissLoadingProgress();
		if (activity.processTask != null) {
			activity.processTask.finish();
		}
		if (action.equals(Events.NOTIFY_UI_ORGANIZATION_JION)) {
			// Join results are handled only while App.joinOrgIndex is 2; otherwise the broadcast
			// ends after the common cleanup.
			if (App.joinOrgIndex == 2) {
				// The join button background is restored whatever the outcome.
				activity.addButton.setBackgroundResource(R.drawable.novice_support_btn_join);
				String code = intent.getStringExtra("code");
				boolean isPass = intent.getBooleanExtra("isPass", false);
				// An empty code means the request went through; isPass, which defaults to false,
				// is handed to showAddSuccess.
				if (StringUtil.isEmpty(code)) {
					activity.showAddSuccess(isPass);
				} else {
					// Known error codes each map to a toast: 801, 803 and 802 to their own
					// strings, and 804 to the agree-fail string. Any other code shows nothing.
					if (code.equals("801")) {
						ToastUtil2.getInstance().showCenterToast(
								activity.getString(R.string.string_organization_req_fail_801));
					} else {
						if (code.equals("803")) {
							ToastUtil2.getInstance().showCenterToast(
									activity.getString(R.string.string_organization_req_fail_803));
						} else {
							if (code.equals("802")) {
								ToastUtil2.getInstance().showCenterToast(
										activity.getString(R.string.string_organization_req_fail_802));
							} else {
								if (code.equals("804")) {
									ToastUtil2.getInstance().showCenterToast(
											activity.getString(R.string.string_organization_agree_fail_801));
								}
							}
						}
					}
				}
			}
		} else {
			if (action.equals(Events.NOTIFY_UI_ORGANIZATION_EXIT)) {
				ToastUtil2.getInstance().showCenterToast(
						activity.getString(R.string.string_organization_req_exit_suc));
				// Leaving clears the stored joined flag, and commit writes it synchronously before
				// the screen closes.
				App.settings.edit().putBoolean(activity.getResources().getString(R.string.sp_key_organization_join), false)
						.commit();
				activity.finish();
			} else {
				if (action.equals(Events.NOTIFY_UI_ORGANIZATION_INFOR)) {
					// Info updates only refresh the request hint.
					activity.refreshRequestHint();
				} else {
					if (action.equals(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE)) {
						String dissolvedId = intent.getStringExtra("id");
						if (!StringUtil.isEmpty(dissolvedId)) {
							// Dissolution and kick-out close this screen only when the id matches
							// the organization shown; an empty id or another organization's id is
							// ignored.
							if ((activity.orgId != null) && (activity.orgId.equals(dissolvedId))) {
								ToastUtil2.getInstance().showCenterToast(
										activity.getString(R.string.string_organization_relieve_tip));
								App.settings.edit()
										.putBoolean(activity.getResources().getString(R.string.sp_key_organization_join), false)
										.commit();
								activity.finish();
							}
						}
					} else {
						if (action.equals(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER)) {
							String kickedOrgId = intent.getStringExtra("id");
							if (!StringUtil.isEmpty(kickedOrgId)) {
								if ((activity.orgId != null) && (activity.orgId.equals(kickedOrgId))) {
									ToastUtil2.getInstance().showCenterToast(
											activity.getString(R.string.string_organization_kickout_by_other));
									App.settings.edit()
											.putBoolean(activity.getResources().getString(R.string.sp_key_organization_join),
													false).commit();
									activity.finish();
								}
							}
						} else {
							if (action.equals(Events.NOTIFY_UI_ORGANIZATION_JION_SUCCESS)) {
								Organization organization = ((Organization) intent
										.getSerializableExtra("mOrganization"));
								if (organization != null) {
									String id = organization.getId();
									// A join success for the organization shown reloads its data
									// through initData.
									if (id.equals(activity.orgId)) {
										activity.initData(id);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
