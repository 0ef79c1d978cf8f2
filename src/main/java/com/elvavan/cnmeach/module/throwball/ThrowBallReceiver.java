/*
 * Broadcast receiver that routes result broadcasts to the throw-ball screen by action name. Voice
 * upload results turn the voice chip on. Throw results either show a shortfall or failure or
 * launch the fly animation. Pick-up and response results update the received ball and panels, and
 * trend broadcasts extend the trend list. Every branch works directly on the activity's fields and
 * views, so those must exist while it is registered.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.Ball;
import net.dalrira.FlowerballTrendsGetItem;
import net.calnovan.TalreraService;

class ThrowBallReceiver extends BroadcastReceiver {

	final NewThrowBallIndexActivity1 activity;

	ThrowBallReceiver(NewThrowBallIndexActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// The intent must carry an action, since equals is called on it.
			String action = intent.getAction();
			if (action.equals(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT)) {
				// voicePath is stored even when the upload is not accepted below.
				activity.voicePath = intent.getStringExtra("fileUrl");
				String viewId = intent.getStringExtra("viewId");


				// Accepted only when no upload is pending and viewId equals the absolute hash code
				// of pressButton followed by "54321"; for example, hash -123 gives "12354321".
				// Other uploads only close the progress.
				if (!activity.voiceUploadPending && viewId != null
						&& viewId.equals(Math.abs(activity.pressButton
								.hashCode()) + "54321")) {

					activity.showThrowBallPanel();
					activity.chatImage
					.setImageResource(R.drawable.hydrangea_icon2_sound_on);
					activity.chatText.setText(R.string.string_chat1);
					activity.chatText
					.setTextColor(activity.getResources().getColor(
							R.color.new_tab_checked));
					activity.chatCheckImage
					.setVisibility(View.VISIBLE);
					activity.setBackgroundRes(R.id.btn_chat,
							R.drawable.hydrangea_square_box_ok);
					activity.hasVoiceContent = true;
					activity.updateThrowButton();
				}
				// Progress is closed for every upload result, matched or not.
				activity.dismissLoadingProgress();
				return;
			} else if (action
					.equals(Events.NOTIFY_UI_THE_SAVE_VOICE_FILE_RESULT)) {
				activity.dismissLoadingProgress();
				return;
			} else if (action
					.equals(Events.NOTIFY_UI_THROW_HYDRANGEA_BALL_RESULT)) {
				Ball ball = (Ball) intent.getSerializableExtra("ball");
				String code = intent.getStringExtra("code");
				// Re-enabled on any throw result, success or error.
				activity.throwButton.setEnabled(true);
				if (code != null) {
					if (code.equals("405")) {
						// The shortfall is the numeric cost minus current gold; for example, cost
						// 100 with 30 gold shows 70. A non-numeric cost shows nothing.
						if (activity.pendingBall != null && !StringUtil.isEmpty(activity.pendingBall.getCost()) && activity.pendingBall.getCost().matches("\\d*")) {
						activity.showSendGiftFailure(false,
								""
 + (Integer.parseInt(activity.pendingBall
										.getCost()) - CoinUtil.getGold()));
						}
					} else if(code.equals("821")) {
						if (activity.pendingBall != null) {
							// The yuanbao shortfall is the ball's yuanbao price minus the user's
							// yuanbao.
							activity.showSendGiftFailure(
									true,
									""
											+ (activity.pendingBall.getYuanbao() - CoinUtil
													.getYuanbao()));
						}
					} else {
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_throw_ball_fail));
					}
					// Any error code returns the screen to the action layout with the mini ball
					// visible and the throw panel hidden.
					activity.toggleActionLayout();

					if (activity.miniBallImage != null) {
						activity.miniBallImage.setVisibility(View.VISIBLE);
					}

					activity.throwBallLayout.setVisibility(View.GONE);
				} else {
					// A null code takes the success path.
					activity.resetThrowForm();

					activity.throwBallLayout.setVisibility(View.GONE);

					if (activity.miniBallImage != null) {
						activity.playFlyAnimation(
								activity.miniBallImage,
								activity.createEnlargeSet(activity.miniBallImage));
					}

					// ball is read without a null check, so a success broadcast must carry it.
					activity.orgPlazaFree = ball
							.getOrgplazafree();

					// Requests the recharge package list, answered by the
					// NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST branch below.
					activity.sendBroadcast(new Intent(
							Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));

				}
				// Setup mode ends after every throw result.
				activity.isSettingLoveBall = false;
				return;
			} else if (action
					.equals(Events.NOTIFY_UI_PICK_UP_HYDRANGEA_BALL_RESULT)) {
				// Both fields are filled from the same ball extra.
				activity.receivedBall = (Ball) intent
						.getSerializableExtra("ball");
				activity.pendingCallBall = (Ball) intent
						.getSerializableExtra("ball");
				String errorCode = intent.getStringExtra("code");
				activity.initRefreshNewNum(activity.newNumText,
						activity.newNumLabel);

				if (activity.miniBallImage != null) {
					activity.miniBallImage.setVisibility(View.GONE);
				}

				// Code 600 (another catcher was first) shows the over-time dialog instead of the ball.
				if (errorCode != null
						&& errorCode.equals("600")) {
					activity.showBallTimeoutDialog(23);
				} else {
					// A null ball skips the panel and leaves the drop animation running.
					if(activity.receivedBall!=null){
					activity.showReceiveBallPanel();

					activity.ballDownAnim.cancel();
					}
				}

				// When the throw panel is hidden, the action layout is shown again before
				// toggling.
				if (activity.throwBallLayout.getVisibility() == View.GONE) {
					activity.actionLayout.setVisibility(View.VISIBLE);

					activity.toggleActionLayout();
				}

				return;
			} else if (action.equals(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL)) {
				if (!activity.isSettingLoveBall) {
					activity.refreshBallState();
				}
			} else if (action
					.equals(Events.NOTIFY_UI_RESPONSE_HYDRANGEA_BALL_RESULT)) {
				Ball ball = (Ball) intent.getSerializableExtra("ball");
				String errorCode = intent.getStringExtra("code");
				// Any response result clears the held ball, whatever the code.
				App.ball = null;
				activity.refreshBallState();

				if (errorCode != null
						&& errorCode.equals("600")) {
					// Here 600 passes 22 to the timeout dialog, where the pick-up branch passes
					// 23.
					activity.showBallTimeoutDialog(22);
				}

				// With no ball, or no time on it, the throw-ball image reappears with its
				// animation.
				if (ball == null || ball.getTime() == null) {
					activity.throwBallImage.setVisibility(View.VISIBLE);
					activity.throwBallImage.startAnimation(activity.throwBallAnim);
				}
			} else if (action
					.equals(Events.NOTIFY_UI_DOWNLOAD_AUDIO_FILE_SUCCESS)) {
				String path = intent.getStringExtra("path");
				String viewId = intent.getStringExtra("viewId");
				String fileId = intent.getStringExtra("fileid");
				// Audio is played only when the download belongs to the ball currently received,
				// matched by ball id.
				if ((viewId != null && activity.receivedBall != null && viewId
						.equals(activity.receivedBall.getBallid()))) {
					activity.playOrDownloadAudio(fileId,
							activity.receivedBall.getBallid());
				}
			} else if (action
					.equals(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG)) {
				activity.updateUnreadBadge();

			} else if (action
					.equals(Events.NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG)) {

				activity.updateUnreadBadge();
			} else if (action
					.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
				activity.ballId = intent
						.getStringExtra("gold");
			} else if (action
					.equals(Events.NOTIFY_UI_QUERY_HYDRANGEA_BALL_RESULT)) {
				Ball ball = (Ball) intent.getSerializableExtra("ball");

				// The query result feeds confirmThrowBall, and the throw button disabled by the
				// handler's query step is re-enabled.
				activity.confirmThrowBall(ball);
				activity.throwButton.setEnabled(true);

			} else if (action
					.equals(Events.ACTION_PAGE_OPENED)) {
				activity.hideKeyboard();

			} else if (action
					.equals(Events.NOTIFY_UI_THE_GET_VOICE_SCORE_FAILURE)) {
				activity.dismissLoadingProgress();

				activity.showThrowBallPanel();
				ToastUtil2.getInstance().showCenterToast(activity
						.getString(R.string.string_upload_fail));
				return;
			} else if (action
					.equals(Events.NOTIFY_UI_FLOWERBALL_TRENDS_ADD)) {
				FlowerballTrendsGetItem item = (FlowerballTrendsGetItem) intent
						.getSerializableExtra("item");

				if (item != null) {
					// Null items are ignored.
					activity.newTrends.add(item);
				}

			} else if (action
					.equals(Events.NOTIFY_UI_FLOWERBALL_TRENDS_GET)) {
				if (TalreraService.mFlowerballTrendsGetItems != null
						&& activity.flowerballTrends != null) {
					// Appends the service's items to the existing list, then scrolls the list to
					// its end.
					activity.flowerballTrends
							.addAll(TalreraService.mFlowerballTrendsGetItems);
					activity.trendAdapter.setItems(activity.flowerballTrends);
					activity.ballInfoList.setSelection(activity.flowerballTrends
							.size());

					activity.showLatestTrend();
				}
			} else if(action.equals(Events.NOTIFY_UI_GET_LOCK_LOVE_BALL_RESULT)){
				// Lock results are handled by the activity from the raw intent.
				activity.handleLockBallResult(intent);
			}
		}
	}

}
