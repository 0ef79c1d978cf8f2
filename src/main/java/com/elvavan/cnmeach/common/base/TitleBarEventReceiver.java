/*
 * Broadcast receiver that updates a TitleBarActivity from app broadcasts. The action is tested in
 * three independent passes: a new-message hint, a left new-count refresh, and a final if/else
 * chain in which at most one branch runs. One action can therefore trigger several updates. For
 * example, NOTIFY_UI_RECEIVE_NEW_MESSAGE both shows the hint and refreshes the left count.
 */
package com.elvavan.cnmeach.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.DataUtils;

import de.greenrobot.event.EventBus;

import net.dalrira.Message;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

class TitleBarEventReceiver extends BroadcastReceiver {
	final TitleBarActivity titleBarActivity;

	TitleBarEventReceiver(TitleBarActivity titleBarActivity) {
		this.titleBarActivity = titleBarActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent must carry an action, because every test below calls equals on it.
		String action = intent.getAction();
		// Only these four actions drive the hint, and three of them also appear in the left-count
		// list below.
		if (action.equals(Events.NOTIFY_CHATMAIN_SEND_NEW_MESSAGE_SUCCESS)
				|| action.equals(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD)
				|| action.equals(Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE)
				|| action.equals(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL)) {
			// When the title bar is visible, the hint animates on messageHintView. Otherwise the
			// request is posted on the default EventBus as a SHOW_NEW_MESSAGE_HINT event.
			if (titleBarActivity.baseTitleBar.getVisibility() == View.VISIBLE) {
				DataUtils.setNewMessageHintAnim(context,
						titleBarActivity.messageHintView);
			} else {
				ALXmppEvent event = new ALXmppEvent(ALXmppEventType.SHOW_NEW_MESSAGE_HINT);
				event.setData("13");
				EventBus.getDefault().post(event);
			}
		}

		if (action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE)
				|| action.equals(Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE)
				|| action.equals(Events.NOTIFY_UI_GET_TASKCOMPLETE_RESULT)
				|| action.equals(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD)
				|| action.equals(Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE)
				|| action.equals(Events.NOTIFY_UI_NEW_INVITING_REQUEST_ARRIVED)
				|| action.equals(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL)
				|| action.equals(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG)
				|| action
						.equals(Events.NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG)
				|| action.equals(Events.NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED)
				|| action
						.equals(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT)
				|| action
						.equals(Events.NOTIFY_UI_THE_DELETE_TO_ME_FAVORITE_SUCCESS)
				|| action.equals(Events.NOTIFY_UI_LOVE_BALL_BOOM)) {
			// Each side's count refreshes only when that side is enabled on the activity, using
			// the activity's stored target for that side.
			if (titleBarActivity.leftNewNumEnabled) {
				titleBarActivity
						.refreshLeftNewNum(titleBarActivity.leftNewNumTarget);
			}
		}

		if (action.equals(Events.ACTION_PLAZA_RECEIVE_SYSTEM_TWEET)) {
			if (titleBarActivity.rightNewNumEnabled) {
				// Both branches that refresh the right count set the app-wide flag before the
				// refresh.
				App.isExistRightNewNum = true;
				titleBarActivity
						.refreshRightNewNum(titleBarActivity.rightNewNumTarget);
			}
		} else if (action.equals(Events.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE)) {
			if (titleBarActivity.leftNewNumEnabled) {
				titleBarActivity
						.refreshLeftNewNum(titleBarActivity.leftNewNumTarget);
			}
			// The extra may be absent, so msg is null-checked. The right count refreshes only for
			// a message whose isPlazaat is true.
			Message msg = (Message) intent.getSerializableExtra("msg");
			if (msg != null && msg.isPlazaat()
					&& titleBarActivity.rightNewNumEnabled) {
				App.isExistRightNewNum = true;
				titleBarActivity
						.refreshRightNewNum(titleBarActivity.rightNewNumTarget);
			}
		} else if (action.equals(Events.ACTION_PAGE_OPENED)) {
			// nothing to do when a page opens
		} else if (action.equals(Events.ACTION_PAGE_CLOSED)) {
			// dismissedFlag is cleared before onRightClosed runs, so that callback sees it as
			// false.
			titleBarActivity.dismissedFlag = false;
			titleBarActivity.onRightClosed();
		} else if (action.equals(Events.NOTIFY_UI_BIND_EMAIL_SUCCESS)) {
			titleBarActivity.bindEmailSuceess();
		} else if (action
				.equals(Events.NOTIFY_UI_THE_SAVE_VOICE_FILE_RESULT)) {
			titleBarActivity.onSaveVoiceSigSuccess();
		} else if (action.equals(Events.ACTION_MEMORY_LOW)) {
			titleBarActivity.trimMemory();
		} else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_FINISH)) {
			titleBarActivity.onDownloadFinish(intent);
		} else if (action.equals(Events.NOTIFY_UI_PLAZA_AUDIO_START_PLAY)) {
			titleBarActivity.onPlazaAudioStartPlay();
		} else if (action.equals(Events.NOTIFY_UI_ZHIZUN_FORBID_RESULT)) {
			titleBarActivity.onZhiZunForbidResult(intent);
		}
	}
}
