/*
 * Handles broadcasts for the plaza send screen and turns each result into changes on the activity:
 * an updated gold balance, the publish outcome with a toast and maybe closing the screen, price
 * refreshes, a voice-upload follow-up send, and the org animation check. Every non-null intent
 * first hides the loading progress. Price refreshes go through activity.priceHandler message 4, so
 * the label logic stays in the handler.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PlazaSendReceiver extends BroadcastReceiver {
    final PlazaSendActivity activity;

    PlazaSendReceiver(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        activity.dismissLoadingProgress();
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
            String gold = intent.getStringExtra("gold");
            // gold is stored only when it is non-blank and passes isNumber; the money view
            // refreshes either way.
            if (!StringUtil.isBlank(gold)) {
                if(activity.isNumber(gold))
                    activity.goldCount = Integer.parseInt(gold);
            }
            activity.moneyView.updateMoney();
        } else if (action.equals(Events.ACTION_PLAZA_PUBLISH)) {
            // The send button is re-enabled for both success and failure, so a failed publish can
            // be retried.
            activity.sendButton.setEnabled(true);
            boolean isSuc = intent.getBooleanExtra("isSuc", false);
            if (isSuc) {
                String msgID = intent.getStringExtra("id");
                String cost = intent.getStringExtra("cost");
                String jindou = intent.getStringExtra("jindou");
                boolean isGold = intent.getBooleanExtra("isGold", false);

                // A success without an id does nothing beyond re-enabling the button: no toast,
                // callback or finish.
                if (msgID != null) {
                    // lastContent and lastSendTime are static, so they outlive this screen; both
                    // are updated only when there is current content.
                    if (activity.currentContent != null) {
                        PlazaSendActivity.lastContent = activity.currentContent;
                        PlazaSendActivity.lastSendTime = System.currentTimeMillis();
                    }
                    App.dbUtil.insertLastedUsers(activity.selectedUsers);

                    if (activity.waitingActivity != null)
                        activity.waitingActivity.finish();

                    String tipContent = activity.getString(R.string.string_plaza_send_success);
                    // Toast choice: a gold cost shows the cost string; otherwise, with a non-empty
                    // jindou, a cost of "0" uses the plain success text and any other cost formats
                    // the consumption tip with jindou into the success text.
                    if (!isGold) {
                        if (!StringUtil.isEmpty(jindou)) {
                            if (cost.equals("0")) {
                                tipContent = activity.getString(R.string.string_email_send_suceess);
                            } else {
                                tipContent = String.format(tipContent, String.format(activity.getString(R.string.string_plaza_send_consume_gold_tip), jindou));
                            }
                        }
                    } else {
                        tipContent = activity.getString(R.string.TxtOrgFuliCost, cost);
                    }

                    ToastUtil2.getInstance().showCenterToast(tipContent);

                    if (activity.sendCallback != null) {
                        activity.sendCallback.onSendSuccess();
                    }

                    // The send callback runs before finish, while the activity is still alive.
                    activity.finish();
                }
            } else {
                if (activity.waitingActivity != null)
                    activity.waitingActivity.finish();

                String errorCode = intent.getStringExtra("code");
                // Codes 610, 611, 612 and 615 close the screen after the toast; 601, 605, 822 and
                // unknown codes leave it open.
                if (errorCode != null) {
                    if (errorCode.equals("601")) {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_sendfail_shutup));
                    } else if (errorCode.equals("605")) {
                        // An empty group gets the fixed literal text, while a non-empty group uses
                        // the string resource.
                        if (TextUtils.isEmpty(activity.group)) {
                            ToastUtil2.getInstance().showCenterToast("金币不足，发布失败");
                        } else {
                            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_send_notenough_gold));
                        }
                    } else if (errorCode.equals("610")) {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_email_send_error2));
                        activity.finish();
                    } else if (errorCode.equals("611")) {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_relieve_tip));
                        activity.finish();
                    } else if (errorCode.equals("612")) {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_email_send_error2));
                        activity.finish();
                    } else if (errorCode.equals("615")) {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_post_tweet_fail_for_615));
                        activity.finish();
                    } else if (errorCode.equals("822")) {
                        if (TextUtils.isEmpty(activity.group)) {
                            ToastUtil2.getInstance().showCenterToast("金币不够");
                        } else {
                            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_money));
                        }
                    } else {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_publish_error_again));
                    }
                } else {
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_send_fail));
                }
            }
        } else if (action.equals(Events.ACTION_PLAZA_RECEIVE_PRICELIST)) {
            activity.priceHandler.sendEmptyMessage(4);
        } else if (action.equals(Events.ACTION_TAKEOFF_GOLD_FAIL)) {
            if (activity.waitingActivity != null) {
                activity.waitingActivity.finish();
            }
            // This action carries an int code, unlike the String code of the publish failure; a
            // missing extra reads as 0 and gets the generic failure text.
            int errorCode = intent.getIntExtra("code", 0);
            if (errorCode == 409) {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_sendfail_shutup));
            } else {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_send_fail));
            }
        } else if (action.equals(Events.ACTION_PLAZA_STOP_FREE)) {
            activity.priceHandler.sendEmptyMessage(4);
        }else if (action.equals(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT)) {
            //语音文件上传结果
            if (!activity.voiceUploadCancelled) {
                String url = intent.getStringExtra("fileUrl");
                activity.voiceUrl = url;
                activity.sendButton.setEnabled(true);
                activity.sendButton.performClick();
            }
        } else if (action.equals(Events.NOTIFY_UI_GET_CHECK_PLAZA_ANIMTION_STATE)) {
            String group = intent.getStringExtra("group");
            String orgid = intent.getStringExtra("orgid");
            // -1 is the value used when the "ani" extra is absent; all three values go to
            // doOrgCallBackAction unchanged.
            int isAni = intent.getIntExtra("ani", -1);
            activity.doOrgCallBackAction(group, orgid, isAni);
        }
    }
}
