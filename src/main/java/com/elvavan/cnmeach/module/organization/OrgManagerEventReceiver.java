/*
 * Handles broadcasts on the organization manager screen: dissolution or leaving, icon upload
 * success, and kick-out. Each broadcast first dismisses the progress and finishes the ProcessTask.
 * On upload success, the chosen picture is moved into the local icon folder under the returned
 * file ids before those ids are saved to the organization.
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
import com.elvavan.cnmeach.common.util.android.FileCopyUtil;

import java.io.File;
import java.io.IOException;

/**
 * 管理界面广播接收器
 * 
 */
class OrgManagerEventReceiver extends BroadcastReceiver {
	final OrganizationManagerActivity activity;

	OrgManagerEventReceiver(OrganizationManagerActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dismissLoadingProgress();
		String action = intent.getAction();
		if (activity.processTask != null) {
			activity.processTask.finish();
		}
		if (action.equals(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE)) {
			String dissolvedId = intent.getStringExtra("id");
			// An empty id gives the exit-success toast and any other id gives the dissolved toast;
			// in both cases the manager screen closes, then the detail screen.
			if (StringUtil.isEmpty(dissolvedId)) {
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_exit_success));
			} else {
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_relieve_tip));
			}
			activity.finish();
			if (OrganizationDetailActivity.detailinstance != null) {
				(OrganizationDetailActivity.detailinstance).finish();
			}
		} else {
			if (action.equals(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS)) {
				String largeFileId = intent.getStringExtra("lFileid");
				String smallFileId = intent.getStringExtra("sFileid");
				// Without a selected photo the upload result is ignored.
				if ((activity.photo) != null) {
					int index = largeFileId.indexOf("fileid=");
					if (index >= 0) {
						index += 7;
						largeFileId.substring(index);
					}
					String bareLargeFileId = App.getBareFileId(largeFileId);
					String bareSmallFileId = App.getBareFileId(smallFileId);
					// The picked file is renamed to the bare large id inside ICON_PATH, so it can
					// be found locally by that id.
					File picFile = new File(((((activity.photo.getPicPath())))));
					File renamedFile = new File(((App.ICON_PATH + ("/") + bareLargeFileId)));
					picFile.renameTo(renamedFile);
					File iconFile = new File(((App.ICON_PATH + ("/") + bareLargeFileId)));
					(activity.photo).setPicFileid(largeFileId);
					(activity.photo).setThumbnailFileid(smallFileId);
					try {
						// A copy under the bare small id backs the thumbnail id set above. A copy
						// failure is only logged, and the edit below still runs.
						FileCopyUtil.copyFile(iconFile, new File(App.ICON_PATH + "/" + bareSmallFileId));
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Only the icon ids are sent; null is passed as the first argument.
					activity.editOrganization(null, largeFileId, smallFileId);
				}
			} else {
				if (action.equals(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER)) {
					String kickedOrgId = intent.getStringExtra("id");
					if (!StringUtil.isEmpty(kickedOrgId)) {
						// Only a kick-out from the organization this screen manages closes it,
						// together with the detail screen.
						if ((activity.myOrgId != null) && (kickedOrgId.equals(activity.myOrgId))) {
							ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_kickout_by_other));
							if (OrganizationDetailActivity.detailinstance != null) {
								(OrganizationDetailActivity.detailinstance).finish();
							}
							activity.finish();
						}
					}
				}
			}
		}
	}
}
