/*
 * Main-thread message handler that drives the throw-ball screen from message codes posted to it.
 * It opens option menus, swaps between the editing and throw panels, opens the count wheel popup,
 * broadcasts a ball query, runs a one-second countdown and refreshes the throw button. All state
 * it reads and writes lives on the activity, whose views must exist before messages arrive.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.Ball;

class ThrowBallHandler extends Handler {

	final NewThrowBallIndexActivity1 activity;

	ThrowBallHandler(NewThrowBallIndexActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showWillOptions();
			break;
		case 2:

			// Voice content wins over text; with neither, the editor opens empty with its timer
			// reset to 0s.
			if (activity.hasVoiceContent) {
				activity.showVoiceOptions();
			} else {

				if (activity.hasTextContent) {
					activity.editBallLayout.setVisibility(View.VISIBLE);
					activity.throwBallLayout.setVisibility(View.GONE);

					activity.setBallMode(18);
					activity.chatEditText.setText(activity.textContent);
				} else {
					activity.chatTimeText.setText("0s");
					activity.editBallLayout.setVisibility(View.VISIBLE);
					activity.throwBallLayout.setVisibility(View.GONE);
				}
			}

			break;
		case 3:

			// The wheel popup always opens in people mode (CHOOSE_PEOPLE_COUNT, 20), discarding any
			// earlier choice.
			activity.selectedCount = NewThrowBallIndexActivity1.CHOOSE_PEOPLE_COUNT;

			activity.wheelPopup = PopUtil
					.wheelPopupWindow(activity.ballHandler,
							activity, activity.selectedCount);
			// Anchored at the bottom edge of the window through the throw layout view.
			activity.wheelPopup.showAtLocation(activity.throwBallLayout,
					Gravity.BOTTOM, 0, 0);

			if (activity.miniBallImage != null) {
				activity.miniBallImage.setVisibility(View.GONE);
			}

			break;
		case 4:
			// Nothing is sent when sending data is disabled, and the throw button then stays
			// enabled.
			if (App.isSendDataEnable()) {
				// Stays disabled until the receiver gets the query result and re-enables it.
				activity.throwButton.setEnabled(false);
				Intent intent = new Intent(
						Events.ACTION_REQUEST_QUERY_HYDRANGEA_BALL);
				Ball ball = new Ball();

				// The number is copied only for a non-empty, all-digit string; otherwise the ball
				// keeps its default number.
				if (!StringUtil.isEmpty(activity.ballNumber)
						&& activity.ballNumber.matches("\\d*")) {
					ball.setNumber(Integer.parseInt(activity.ballNumber));
				}

				if (activity.selectedGift != null) {
					ball.setGiftid(activity.selectedGift.getId());
				}

				ball.setGold(activity.goldAmount);

				intent.putExtra("ball", ball);
				activity.sendBroadcast(intent);
			}

			break;
		case 21:
			// countdown: re-posts itself every second until it reaches zero
			if (msg.arg1 >= 0) {
				String time = "";
				time += msg.arg1;
				activity.ballCountDownText.setText(time
						+ activity.getString(R.string.string_seconds));

				// For example, arg1 = 3 shows 3, 2, 1 and 0 seconds at one-second intervals, then
				// arg1 -1 ends the loop.
				Message nextTick = activity.throwHandler.obtainMessage();
				nextTick.what = 21;
				nextTick.arg1 = msg.arg1 - 1;
				activity.throwHandler.sendMessageDelayed(nextTick, 1000);
			} else {
				// When the countdown expires the user is told the ball is over, unless a love ball
				// is being set up.
				if (!activity.isSettingLoveBall) {
					activity.showBallTimeoutDialog(23);
				}
			}

			break;
		case 22:
			activity.updateThrowButton();
			break;

		default:
			break;
		}
	}

}
