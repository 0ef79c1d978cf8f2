/*
 * Applies broadcast events to NewFastDatingActivity2 by action: login and chatroom results re-run
 * onPrepareAction, a downloaded voice file is stored and played, a luck-heart price list is
 * stored, and a bought luck heart updates the chance count, closes the popup and plays the flower
 * animation. Most actions end by dismissing the loading progress; the user-exit case returns early
 * without it when no currentUser is set.
 */
package com.elvavan.cnmeach.notused;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

import net.dalrira.DateRecords;
import net.dalrira.LuckHeart;

class NewFastDatingReceiver extends BroadcastReceiver {
	final NewFastDatingActivity2 activity;

	NewFastDatingReceiver(NewFastDatingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A null action does nothing at all, not even dismissing the loading progress.
		if (action != null) {
			if (action.equals(Events.NOTIFY_UI_LOGIN_SUCCESS)) {
				activity.onPrepareAction();
			} else if (action
					.equals(Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT)) {
				activity.localAudioPath = intent.getStringExtra("fileLocalPath");
				activity.playVoiceFile(activity.localAudioPath);
			} else if (action.equals(Events.NOTIFY_UI_ENTER_CHATROOM_SUCCESS)) {
				activity.onPrepareAction();
				activity.refreshFastDatingState();
			} else if (action.equals(Events.NOTIFY_UI_ENTER_CHATROOM_FAIL)) {
				activity.onPrepareAction();
			} else if (action
					.equals(Events.NOTIFY_UI_GET_LUCK_HEART_PRICE_SUCCESS)) {
				Bundle bundle = intent.getBundleExtra("data");
				activity.luckHeartList = (ArrayList<LuckHeart>) bundle
						.getSerializable("luckHeartList");
			} else if (action.equals(Events.NOTIFY_UI_BUY_LUCK_HEART_SUCCESS)) {
				// boughtChanceFlag is static, so it is set for the class even when the extra holds
				// no luck heart.
				NewFastDatingActivity2.boughtChanceFlag = true;
				Bundle bundle = intent.getBundleExtra("data");
				LuckHeart luckHeart = (LuckHeart) bundle
						.getSerializable("luckHeart");
				if (luckHeart != null) {
					String jindou = luckHeart
							.getJindou();
					activity.luckHeartPrice = jindou;
					TextView textView = (TextView) activity.findViewById(R.id.count_add_animation);
					// The label shows the gain over the old free count, for example a new count of
					// 5 with freeDatingChance 3 shows +2, so this must run before freeDatingChance
					// is overwritten below.
					textView.setText("+"
							+ (Integer.parseInt(luckHeart
									.getCount()) - activity.freeDatingChance));
					activity.countView.setText(luckHeart
							.getCount());
					// getCount must hold a decimal integer string, or parseInt throws
					// NumberFormatException.
					activity.freeDatingChance = Integer
							.parseInt(luckHeart.getCount());
					activity.popupWindow.dismiss();
					activity.playFlowerAnimation();
				}
			} else if (action.equals(Events.NOTIFY_UI_USER_EXIT_CHATROOM)) {
				DateRecords records = (DateRecords) intent
						.getSerializableExtra("user");
				// With no current user the receiver returns here, skipping the dismissal of the
				// loading progress at the end.
				if (null == activity.currentUser) {
					return;
				}
				if (activity.currentUser.getJid().equals(records.getJid())) {
					if (activity.currentUser.getSex().equals("male")) {
					}
				}

			}

			activity.dismissLoadingProgress();
		}

	}
}
