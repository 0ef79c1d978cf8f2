/*
 * Handles messages for SelectProposeObjectActivity by their what value. Message 1 decides how to
 * act on a chosen user from the current user's marriage status. Messages 2 to 4 show dialogs, and
 * 5 starts the background animation of an image. Messages 1, 3 and 4 store msg.obj as targetUser
 * before any dialog or screen that reads it.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.marry.CheckMyMarryHomeActivity;
import com.elvavan.cnmeach.module.personalinfo.User;

class SelectProposeObjectHandler extends Handler {

    final SelectProposeObjectActivity activity;

    SelectProposeObjectHandler(SelectProposeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.targetUser = (User) msg.obj;
			// Status 0 or 3: a target whose marry id is empty or "0" gets the propose confirm
			// dialog. Any other id first triggers a status request for that marriage. Statuses not
			// listed here do nothing.
			switch (App.myVcard.getRelation().getMarStatus()) {
			case 0:
			case 3:
				if (StringUtil.isEmpty(activity.targetUser.getRelation()
						.getMarryId())
						|| activity.targetUser.getRelation().getMarryId()
								.equals("0")) {
					activity.showProposeConfirmDialog();
				} else {
					SelectProposeObjectActivity.startMarryStatusRequest(activity, activity.targetUser.getRelation()
							.getMarryId());
				}
				break;
			// These statuses allow proposing only to the user whose jid equals my loverJid. Anyone
			// else gets the proposed-to-other dialog.
			case 1:
			case 2:
			case 4:
			case 6:
				if (App.myVcard.getRelation().getLoverJid()
						.equals(activity.targetUser.getJid())) {
					activity.gotoProposeActivity();
				} else {
					activity.showProposedToOtherDialog();
				}
				break;
			// Status 5 opens the marry home screen for the lover and shows the already-married
			// dialog for anyone else.
			case 5:
				if (App.myVcard.getRelation().getLoverJid()
						.equals(activity.targetUser.getJid())) {
					Intent intent = new Intent(activity,
							CheckMyMarryHomeActivity.class);
					activity.startMyActivity(intent);
				} else {
					activity.showAlreadyMarriedDialog();
				}

				break;
			}

			break;

		case 2:
			activity.showProposeFailedDialog();
			break;
		case 3:
			activity.targetUser = (User) msg.obj;
			activity.showSincerityStoneDialog();
			break;
		case 4 :
			activity.targetUser = (User) msg.obj;
			activity.showMakeSincerityStoneDialog();
			
			break;
		case 5:
			// 播放背景动画
			ImageView iv = (ImageView) (msg.obj);
			AnimationDrawable animationDrawable = (AnimationDrawable) iv
					.getBackground();
			if (animationDrawable != null) {
				animationDrawable.start();
			}
			break;

		}
	}
}
