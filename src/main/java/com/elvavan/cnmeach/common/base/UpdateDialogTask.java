/*
 * Builds and shows the new-version dialog on the activity, titled with the new-version text plus
 * App.serverInfo.getLatestVer() and showing getWhatsNew(). App.isUseNewDialog chooses between
 * AlertDialogUtil and AlertDialogCreator, and isForceUpdate chooses the buttons. Each button
 * listener keeps this task to reach the activity and the dialog field it dismisses, so that field
 * must still hold this dialog when a button is pressed.
 */
package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class UpdateDialogTask implements Runnable {
	final BaseActivity activity;

	UpdateDialogTask(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Common run logic of creating the update dialog.
	 */
	@Override
	public void run() {
		// Old-style dialog: the update button always uses ForceUpdateOkListener, which adds a
		// loading dialog only for forced updates.
		if (!App.isUseNewDialog) {
			activity.alertDialogUtil = new AlertDialogUtil(activity, true,
					false, activity.getString(R.string.string_new_version_now)
							+ App.serverInfo.getLatestVer(), App.serverInfo
							.getWhatsNew(), null);
			activity.alertDialogUtil.setPostiveButtonName(activity
					.getString(R.string.string_update_now));
			activity.alertDialogUtil
					.setPostiveButtonListener(new ForceUpdateOkListener(this));
			// Only optional updates get a not-now button; a forced update offers no way to decline
			// and cannot be cancelled.
			if (!App.serverInfo.isForceUpdate()) {
				activity.alertDialogUtil
						.setNegativeButtonListener(new UpdateLaterListener(
								this));
				activity.alertDialogUtil.setNegativeButtonName(activity
						.getString(R.string.string_not_update));
			}
			if (App.serverInfo.isForceUpdate()) {
				activity.alertDialogUtil.setCancelable(false);
			}
			activity.alertDialogUtil.showDialog();
		} else {

			// New-style forced update gets one central button and is not cancelable; an optional
			// update gets update on the left and not now on the right.
			if (App.serverInfo.isForceUpdate()) {
				activity.alertDialogCreator = AlertDialogCreator
						.createOneButtonNormalDialog(activity, false);
				activity.alertDialogCreator.setCentralButtonName(activity
						.getString(R.string.string_update_now));
				if (App.serverInfo.isForceUpdate()) {
					activity.alertDialogCreator.setCancelable(false);
				}
				activity.alertDialogCreator
						.setCenterKeyListener(new ForceUpdateButtonListener(
								this));
			} else {
				activity.alertDialogCreator = AlertDialogCreator
						.createTwoButtonNormalDialog(activity, false);
				activity.alertDialogCreator.setLeftButtonName(activity
						.getString(R.string.string_update_now));
				activity.alertDialogCreator
						.setLeftKeyListener(new NormalUpdateLeftListener(this));
				activity.alertDialogCreator
						.setRightKeyListener(new NormalUpdateRightListener(
								this));
				activity.alertDialogCreator.setRightButtonName(activity
						.getString(R.string.string_not_update));
			}
			activity.alertDialogCreator.setTitle(activity
					.getString(R.string.string_new_version_now)
					+ App.serverInfo.getLatestVer());
			activity.alertDialogCreator.setMessage(App.serverInfo
					.getWhatsNew());
			activity.alertDialogCreator.showDialog();

		}

	}
}
