/*
 * Handler that relabels the activity's gotoLitangButton from a WeddingListInfo carried in a what=1
 * message, choosing one of three texts by its status.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;

import net.dalrira.WeddingListInfo;

class WeddingStatusHandler extends Handler{
	final LiTangActivity activity;
	WeddingStatusHandler(LiTangActivity activity){
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch(msg.what){
		case 1:
			WeddingListInfo weddingListInfo = (WeddingListInfo)msg.obj;
			// Statuses other than 4, 5 and 6 leave the button text unchanged; msg.obj must be a
			// WeddingListInfo or the cast throws.
			if (weddingListInfo.status == 4) {
				activity.gotoLitangButton.setText(activity.getString(R.string.string_goto_hall));
			} else if (weddingListInfo.status == 6) {
				activity.gotoLitangButton.setText(activity.getString(R.string.string_send_hongbao));
			} else if (weddingListInfo.status == 5) {
				activity.gotoLitangButton.setText(activity.getString(R.string.string_send_sworn_gift));
			}
			break;
		}
	}
	
	
}
