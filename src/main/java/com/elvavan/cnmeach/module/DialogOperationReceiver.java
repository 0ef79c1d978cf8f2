/*
 * Routes broadcasts to DialogOperationActivity, which registers it with a filter chosen by dialog
 * style. Finish requests and inviter cancellation close the dialog. Countdown update requests are
 * passed to updateCountdown. Icon and gift picture download results update the icon view.
 */
package com.elvavan.cnmeach.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class DialogOperationReceiver extends BroadcastReceiver {

	final DialogOperationActivity activity;

	DialogOperationReceiver(DialogOperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) {

		} else if (action.equals(Events.ACTION_REQUEST_FINISH_DIALOG)) {
			// An outside request closes the dialog with 101.
			activity.finishWithResult(101);
		} else if (action.equals(Events.ACTION_REQUEST_UPDATE_TEXT_MESSAGE)) {
			String timeString = intent.getStringExtra("time");
			activity.updateCountdown(timeString);
		} else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_FAIL)) {
			activity.iconProgress.setVisibility(View.GONE);
		} else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
			String location = intent.getStringExtra("path");
			String viewHashcode = intent.getStringExtra("viewid");
			// A download result is used only when its "viewid" equals the string form of this
			// dialog's icon view hash code, which filters out results meant for other views. A
			// null id is ignored.
			if (null != viewHashcode
					&& viewHashcode.equals("" + activity.iconImage.hashCode())) {
				activity.iconProgress.setVisibility(View.GONE);
				// The downloaded file at "path" is decoded with the argument 1 and shown. For
				// avatars, the progress bar is hidden as well.
				activity.iconImage.setImageBitmap(BitmapUtil.decodeFile(
						location, 1));
			}
		} else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)){
			String location = intent.getStringExtra("path");
			String viewHashcode = intent.getStringExtra("viewid");
			if (null != viewHashcode
					&& viewHashcode.equals("" + activity.iconImage.hashCode())) {
				activity.iconImage.setImageBitmap(BitmapUtil.decodeFile(
						location, 1));
			}
		} else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_FAIL)){

		} else if (action.equals(Events.NOTIFY_UI_USER_CANCEL_INVITATION)) {
			// Style 1 is the invitation dialog. A cancelled invitation shows a centred toast there
			// and closes with 103; for the online style, the same event does nothing.
			if (activity.style == 1) {
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_dialog_invitation_msg));
				activity.finishWithResult(103);
			}
		}
	}

}
