/*
 * Routes XieHouActivity's UI broadcasts by action: login and chat-room enter results rerun
 * onPrepareAction, a downloaded voice file path is stored and played, luck-heart price and
 * purchase results update the stored list, price and heart count, and every broadcast with an
 * action ends by closing the loading progress.
 */
package com.elvavan.cnmeach.module.meet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

import net.dalrira.LuckHeart;

class XieHouReceiver extends BroadcastReceiver {
	final XieHouActivity activity;

	XieHouReceiver(XieHouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A null action returns before the loading progress is dismissed.
		if (action == null) {
			return;
		}
		if (action.equals(Events.NOTIFY_UI_LOGIN_SUCCESS)) {
			activity.onPrepareAction();
		} else if (action.equals(Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT)) {
			activity.localAudioPath = intent.getStringExtra("fileLocalPath");
			activity.playAudio(activity.localAudioPath);
		} else if (action.equals(Events.NOTIFY_UI_ENTER_CHATROOM_SUCCESS)) {
			activity.onPrepareAction();
			activity.updateFastDatingState();
		} else if (action.equals(Events.NOTIFY_UI_ENTER_CHATROOM_FAIL)) {
			activity.onPrepareAction();
		} else if (action.equals(Events.NOTIFY_UI_GET_LUCK_HEART_PRICE_SUCCESS)) {
			Bundle data = intent.getBundleExtra("data");
			activity.luckHeartList = (ArrayList<LuckHeart>) data.getSerializable("luckHeartList");
		} else if (action.equals(Events.NOTIFY_UI_BUY_LUCK_HEART_SUCCESS)) {
			// The static flag is set as soon as a purchase result arrives, even when no luckHeart
			// is attached.
			XieHouActivity.luckHeartBought = true;
			Bundle data = intent.getBundleExtra("data");
			LuckHeart luckHeart = (LuckHeart) data.getSerializable("luckHeart");
			if (luckHeart != null) {
				activity.luckHeartPrice = luckHeart.getJindou();
				TextView addedCountText = (TextView) activity.findViewById(R.id.count_add_animation);
				// count must be a decimal integer string; the shown gain is the new total minus
				// the previous free chances, so going from 2 to 5 shows +3, after which
				// freeDatingChance becomes 5.
				addedCountText.setText("+" + (Integer.parseInt(luckHeart.getCount()) - activity.freeDatingChance));
				activity.heartCountText.setText(luckHeart.getCount());
				activity.freeDatingChance = Integer.parseInt(luckHeart.getCount());
				activity.luckHeartPopup.dismiss();
			}
		} else if (action.equals(Events.NOTIFY_UI_USER_EXIT_CHATROOM)) {
		}
		activity.dismissLoadingProgress();
	}
}
