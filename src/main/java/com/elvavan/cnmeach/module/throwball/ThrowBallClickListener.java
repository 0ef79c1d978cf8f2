/*
 * Routes each click on the throw-ball screen, by view id, to an action on the activity. Several
 * buttons only log an analytics event and send a numbered message to throwHandler, which then does
 * the work. Other buttons broadcast ball requests, start other screens, or show and hide panels
 * directly. Flags such as isMainVisible, isScrollTextShown, isSettingLoveBall and ballState live
 * on the activity and are flipped here, so other handlers see the new values. The shared App.ball
 * decides between the answer, pick-up and refresh paths.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.Ball;

class ThrowBallClickListener implements View.OnClickListener {

    final NewThrowBallIndexActivity1 activity;

    ThrowBallClickListener(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)  {
        // One empty Intent is made per click. Only the throw-back and pick-up cases give it an
        // action and extras before broadcasting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.view_back:
                activity.finish();
                break;

            case R.id.btn_will:
                UmengUtils.onEvent(activity, "ADD_REGARD", null, null);
                // The message number selects the action inside throwHandler: 1 here, 2 for chat, 3
                // for recipient count and 4 for throw.
                activity.throwHandler.sendEmptyMessage(1);
                break;

            case R.id.btn_chat:
                UmengUtils.onEvent(activity, "SAY_SOMETHING", null, null);
                activity.throwHandler.sendEmptyMessage(2);
                break;
            case R.id.btn_throw:
                UmengUtils.onEvent(activity, "THROW", null, null);
                activity.throwHandler.sendEmptyMessage(4);
                break;
            case R.id.img_button_left:
                activity.finish();
                break;
            case R.id.square_button:
                WebViewManager.getInstance().gotoPlayMeachActivity(activity, "a7");
                break;
            case R.id.btn_edit:
                // isMainVisible is read before it is flipped below. A click while it is true
                // switches to mode 18 and sets it false, and the next click returns to mode 17.
                if (activity.isMainVisible) {
                    UmengUtils.onEvent(activity, "START_WRITE", null, null);
                    activity.setBallMode(18);
                } else {
                    activity.setBallMode(17);
                }
                activity.isMainVisible = !activity.isMainVisible;
                activity.dismissLoadingProgress();
                break;

            case R.id.btn_text_press:
                UmengUtils.onEvent(activity, "CLICK_ADD_TEXT", null, null);

                activity.textContent = activity.chatEditText.getText().toString();
                // Empty text stops here with a toast, leaving hasTextContent and the chat tab
                // unchanged.
                if (StringUtil.isEmpty(activity.textContent)) {
                    ToastUtil.getInstance().showCenterToast(activity.getString(R.string.string_no_text));
                    return;
                }
                activity.showThrowBallPanel();
                activity.chatCheckImage.setImageResource(R.drawable.hydrangea_icon2_edit_on);
                activity.chatText.setText(R.string.string_chat2);
                activity.chatText.setTextColor(activity.getResources().getColor(
                        R.color.new_tab_checked));
                activity.chatImage.setVisibility(View.VISIBLE);
                activity.setBackgroundRes(R.id.btn_chat, R.drawable.hydrangea_square_box_ok);
                // hasTextContent is set before updateThrowButton runs, so the button state takes
                // the added text into account.
                activity.hasTextContent = true;
                activity.updateThrowButton();
                break;
            case R.id.btn_throw_back:
                UmengUtils.onEvent(activity, "THROW_RECVED_BALL", null, null);

                intent.setAction(Events.ACTION_REQUEST_RESPONSE_HYDRANGEA_BALL);
                // Only the id and the "throwback" type are sent. receivedBall must be set before
                // this button is tapped, because its id is read here.
                Ball ball = new Ball();
                ball.setBallid(activity.receivedBall.getBallid());
                ball.setType("throwback");
                intent.putExtra("ball", ball);
                activity.sendBroadcast(intent);
                break;

            case R.id.btn_reponse:
                UmengUtils.onEvent(activity, "ANSWER", null, null);

                if (App.ball != null) {
                    // The ball can be answered while the elapsed seconds are at most its own
                    // seconds. For example, a 30 s ball opened 31 s after its time gets the
                    // timeout dialog with code 22 instead.
                    long seconds = activity.secondsSince(App.ball.getTime().getTime());
                    if (seconds <= App.ball.getSeconds()) {
                        // The id is copied before App.ball is cleared because lockLoveBall needs
                        // it afterwards. Clearing App.ball makes a second tap skip this whole
                        // branch.
                        String lockedBallId = App.ball.getBallid();
                        App.ball = null;
                        activity.lockLoveBall(lockedBallId);
                    } else {
                        activity.showBallTimeoutDialog(22);
                    }
                }
                break;

            case R.id.btn_choose_counts:
                UmengUtils.onEvent(activity, "SELECT_RECVER_NUM", null, null);

                activity.throwHandler.sendEmptyMessage(3);
                break;

            case R.id.btn_cancel:
                activity.showThrowBallPanel();
                activity.dismissLoadingProgress();
                break;

            case R.id.push_btn:
                UmengUtils.onEvent(activity, "THROWBALL", null, null);

                // Opens the throw form and hides the action layout, the scrolling text and the
                // mini ball.
                activity.throwBallLayout.setVisibility(View.VISIBLE);
                activity.actionLayout.setVisibility(View.GONE);
                activity.goneById(R.id.scroll_txt_layout);
                if (activity.miniBallImage != null)
                    activity.miniBallImage.setVisibility(View.GONE);
                break;

            case R.id.layout_close_or_open:
            case R.id.image_close_or_open:
            case R.id.sroll_img_layout:
                // The flag is flipped before toggleActionLayout, so that method runs with the new
                // value.
                activity.isScrollTextShown = !activity.isScrollTextShown;
                activity.toggleActionLayout();
                break;

            case R.id.throwBall:
                UmengUtils.onEvent(activity, "THROWBALL", null, null);
                activity.throwBallLayout.setVisibility(View.VISIBLE);
                activity.trendLayout.setVisibility(View.GONE);
                activity.isSettingLoveBall = true;
                // The throw button starts disabled every time this form is opened.
                activity.throwButton.setEnabled(false);
                break;

            case R.id.flowerBallRanking:
                UmengUtils.onEvent(activity, "CLICK_HOT_LIST_BALL", null, null);
                Intent rankingIntent = new Intent(activity, FlowerBallRankingActivity.class);
                activity.startMyActivity(rankingIntent);
                break;
            case R.id.info_ball:
                UmengUtils.onEvent(activity, "BALL_INFO", null, null);
                activity.throwBallInfoLayout.setVisibility(View.VISIBLE);
                activity.actionLayout.setVisibility(View.GONE);
                activity.goneById(R.id.scroll_txt_layout);
                if (activity.miniBallImage != null)
                    activity.miniBallImage.setVisibility(View.GONE);
                break;
            case R.id.throw_ball_layout:
                // Closing the throw form clears its inputs and the love-ball flag. The action
                // layout and mini ball return only when App.ball is null; otherwise
                // refreshBallState handles the layout.
                activity.resetThrowForm();
                activity.throwBallLayout.setVisibility(View.GONE);
                activity.isSettingLoveBall = false;
                if (App.ball != null) {
                    activity.refreshBallState();
                } else {
                    if (activity.throwBallLayout.getVisibility() == View.GONE) {
                        activity.toggleActionLayout();
                        if (activity.miniBallImage != null)
                            activity.miniBallImage.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.throw_ball_info_layout:
                activity.throwBallInfoLayout.setVisibility(View.GONE);
                // The action layout and mini ball come back only if the throw form is not also
                // open, so they stay hidden while it is shown.
                if (activity.throwBallLayout.getVisibility() == View.GONE) {
                    activity.toggleActionLayout();
                    if (activity.miniBallImage != null)
                        activity.miniBallImage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.receive_ball_click_area:
                UmengUtils.onEvent(activity, "RECV_BALL", null, null);
                // Nothing happens when there is no network or App.ball is null. Otherwise the
                // pick-up request is broadcast with the ball id.
                if (App.isNetAviable()) {
                    if (App.ball != null) {
                        intent.setAction(Events.ACTION_REQUEST_PICK_UP_HYDRANGEA_BALL);
                        intent.putExtra("ballid", App.ball.getBallid());
                        activity.sendBroadcast(intent);
                        // Pending message 21 is dropped from throwHandler and the click area is
                        // disabled, so further taps send no more pick-up broadcasts.
                        activity.throwHandler.removeMessages(21);
                        activity.receiveClickArea.setEnabled(false);
                    }
                }
                break;

            case R.id.xiuqiu_title:
                // The guard makes a repeat tap on the current tab do nothing. Switching to tab 50
                // starts the person and throw animations and schedules countdownTask after 2000
                // ms.
                if (activity.ballState != 50) {
                    AnimationUtils.startAnimation(activity, AnimationUtils.AnimationType.TYPE_THROW_BALL_ZHI);
                    activity.showView(activity.personImage);
                    activity.startPersonAnimation();
                    activity.mainHandler.postDelayed(activity.countdownTask, 2000);
                    activity.ballState = 50;
                    activity.requestTabSwitch(activity.ballState);
                }
                break;

            case R.id.rank_title:
                if (activity.ballState != 51) {
                    // Switching to tab 51 undoes the tab 50 setup. The countdown and ball
                    // animation callbacks are removed and the person image is made invisible.
                    activity.mainHandler.removeCallbacks(activity.countdownTask);
                    AnimationUtils.stopAnimation();
                    activity.invisibleView(activity.personImage);
                    activity.ballHandler.removeCallbacks(activity.ballAnimTask);
                    activity.ballState = 51;
                    activity.requestTabSwitch(activity.ballState);
                }
                break;

            case R.id.tab_paochu_num:
                // These four tabs pass 0 to 3 to the same requestTabSwitch that receives 50 and 51
                // above.
                activity.requestTabSwitch(0);
                break;
            case R.id.tab_paochu_e:
                activity.requestTabSwitch(1);
                break;
            case R.id.tab_jieqiu_num:
                activity.requestTabSwitch(2);
                break;
            case R.id.tab_jieqiu_e:
                activity.requestTabSwitch(3);
                break;
        }
    }

}
