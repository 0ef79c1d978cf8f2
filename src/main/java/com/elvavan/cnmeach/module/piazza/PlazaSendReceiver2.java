/*
 * Receives broadcast results for the send screen and applies them to the PlazaSendFragment it was
 * built with. Each non-null intent first hides the loading view, and then the action picks one
 * branch. The branches refresh the gold balance, finish a publish attempt, post message 4 to the
 * fragment's handler, report a failed gold deduction, resume a send after a voice upload, or pass
 * an animation check to doOrgCallBackAction. A successful publish records the content and time,
 * saves the selected users through insertLastedUsers, shows a cost toast and closes the activity.
 * A failed publish maps the server code to a toast, and some codes also close the fragment.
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
import com.elvavan.cnmeach.common.util.ToastUtil;

class PlazaSendReceiver2 extends BroadcastReceiver {
    final PlazaSendFragment fragment;

    PlazaSendReceiver2(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            this.fragment.hideLoading();
            String action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
                String gold = intent.getStringExtra("gold");
                // An empty gold extra, or one that fails isNumeric, leaves goldCount unchanged,
                // but the money banner is still refreshed.
                if (!StringUtil.isEmpty(gold) && this.fragment.isNumeric(gold)) {
                    this.fragment.goldCount = Integer.parseInt(gold);
                }
                this.fragment.moneyBanner.updateMoney();
            } else if (action.equals(Events.ACTION_PLAZA_PUBLISH)) {
                // The send button is re-enabled for every publish result, success or failure, so
                // the user can send again.
                this.fragment.sendButton.setEnabled(true);
                if (intent.getBooleanExtra("isSuc", false)) {
                    String msgId = intent.getStringExtra("id");
                    String jinbiCost = intent.getStringExtra("cost");
                    String jindouCost = intent.getStringExtra("jindou");
                    boolean isVipFree = intent.getBooleanExtra("isGold", false);
                    // A success that carries no id does nothing beyond re-enabling the button: no
                    // toast, no callback and no finish.
                    if (msgId != null) {
                        if (this.fragment.sendContent != null) {
                            // lastSendContent and lastSendTime are static, so they outlive this
                            // fragment and later instances can read them.
                            PlazaSendFragment.lastSendContent = this.fragment.sendContent;
                            PlazaSendFragment.lastSendTime = System.currentTimeMillis();
                        }
                        App.dbUtil.insertLastedUsers(this.fragment.selectedUsers);
                        if (this.fragment.progressTask != null) {
                            this.fragment.progressTask.finish();
                        }
                        String message = this.fragment.getString(R.string.string_plaza_send_success);
                        // The toast text is chosen in this order. When isVipFree is true, the
                        // TxtOrgFuliCost text is filled with the jinbi cost. Otherwise, with a
                        // non-blank jindou cost, a jinbi cost of "0" gives the plain success text,
                        // and any other value fills the success template with the consume tip
                        // carrying the jindou cost. A blank jindou cost keeps the default success
                        // text.
                        if (!isVipFree) {
                            if (!StringUtil.isBlank(jindouCost)) {
                                if (jinbiCost.equals("0")) {
                                    message = this.fragment.getString(R.string.string_email_send_suceess);
                                } else {
                                    message = String.format(message, String.format(this.fragment.getString(R.string.string_plaza_send_consume_gold_tip), new Object[]{jindouCost}));
                                }
                            }
                        } else {
                            message = this.fragment.getString(R.string.TxtOrgFuliCost, new Object[]{jinbiCost});
                        }
                        ToastUtil.getInstance().show(message);
                        if (this.fragment.sendCallback != null) {
                            this.fragment.sendCallback.onSendSuccess();
                        }
                        // The hosting activity is closed only after sendCallback has run.
                        this.fragment.getActivity().finish();
                    }
                } else {
                    // On failure the progress task is finished before the code is looked at, so it
                    // stops whatever the code turns out to be.
                    if (this.fragment.progressTask != null) {
                        this.fragment.progressTask.finish();
                    }
                    String code = intent.getStringExtra("code");
                    // Codes 610, 611, 612 and 615 also finish the fragment after their toast; 601,
                    // 605, 822 and unknown codes only show a toast. A missing code gets the
                    // generic failure text.
                    if (code != null) {
                        if (code.equals("601")) {
                            ToastUtil.getInstance().show(this.fragment.getString(R.string.string_plaza_sendfail_shutup));
                        } else if (code.equals("605")) {
                            // For 605 and 822 the message depends on groupId: a literal text when
                            // it is empty, a resource string otherwise.
                            if (TextUtils.isEmpty(this.fragment.groupId)) {
                                ToastUtil.getInstance().show("金币不足，发布失败");
                            } else {
                                ToastUtil.getInstance().show(this.fragment.getString(R.string.string_plaza_send_notenough_gold));
                            }
                        } else if (code.equals("610")) {
                            ToastUtil.getInstance().show(this.fragment.getString(R.string.string_email_send_error2));
                            this.fragment.finish();
                        } else if (code.equals("611")) {
                            ToastUtil.getInstance().show(this.fragment.getString(R.string.string_organization_relieve_tip));
                            this.fragment.finish();
                        } else if (code.equals("612")) {
                            ToastUtil.getInstance().show(this.fragment.getString(R.string.string_email_send_error2));
                            this.fragment.finish();
                        } else if (code.equals("615")) {
                            ToastUtil.getInstance().show(this.fragment.getString(R.string.string_post_tweet_fail_for_615));
                            this.fragment.finish();
                        } else if (code.equals("822")) {
                            if (TextUtils.isEmpty(this.fragment.groupId)) {
                                ToastUtil.getInstance().show("金币不够");
                            } else {
                                ToastUtil.getInstance().show(this.fragment.getString(R.string.string_jinlanpu_toast_no_money));
                            }
                        } else {
                            ToastUtil.getInstance().show(this.fragment.getString(R.string.string_publish_error_again));
                        }
                    } else {
                        ToastUtil.getInstance().show(this.fragment.getString(R.string.string_plaza_send_fail));
                    }
                }
            } else if (action.equals(Events.ACTION_PLAZA_RECEIVE_PRICELIST)) {
                // This action and ACTION_PLAZA_STOP_FREE both post the same empty message 4 to the
                // fragment's handler.
                this.fragment.handler.sendEmptyMessage(4);
            } else if (action.equals(Events.ACTION_TAKEOFF_GOLD_FAIL)) {
                if (this.fragment.progressTask != null) {
                    this.fragment.progressTask.finish();
                }
                // Here the code is an int extra, not the string code of the publish branch; 409
                // shows the same text as publish code 601.
                if (intent.getIntExtra("code", 0) == 409) {
                    ToastUtil.getInstance().show(this.fragment.getString(R.string.string_plaza_sendfail_shutup));
                } else {
                    ToastUtil.getInstance().show(this.fragment.getString(R.string.string_plaza_send_fail));
                }
            } else if (action.equals(Events.ACTION_PLAZA_STOP_FREE)) {
                this.fragment.handler.sendEmptyMessage(4);
            } else if (action.equals(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT)) {
                // An upload result that arrives after uploadCancelled is set is ignored. Otherwise
                // the returned URL is stored in voiceFileUrl and the send button is clicked in
                // code, so sending continues with that URL set.
                if (!this.fragment.uploadCancelled) {
                    this.fragment.voiceFileUrl = intent.getStringExtra("fileUrl");
                    this.fragment.sendButton.setEnabled(true);
                    this.fragment.sendButton.performClick();
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_CHECK_PLAZA_ANIMTION_STATE)) {
                // A missing ani extra arrives as -1.
                this.fragment.doOrgCallBackAction(intent.getStringExtra("group"), intent.getStringExtra("orgid"), intent.getIntExtra("ani", -1));
            }
        }
    }
}
