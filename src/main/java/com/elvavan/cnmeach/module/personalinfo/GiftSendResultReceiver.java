/*
 * Handles broadcasts about sending gifts from RecieveGiftsAcivity. Success shows a toast with the
 * gift's name and cost in gold or yuanbao and requests the recharge package list. Failure maps the
 * server code to a toast or a dialog. A recharge answer stores gold and yuanbao in App.myVcard and
 * saves it. A limit count updates the remainder in GiftPopWindow for the gift being sent.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.account.AccountManager;

import net.dalrira.Gifts;

class GiftSendResultReceiver extends BroadcastReceiver {
    final RecieveGiftsAcivity activity;

    GiftSendResultReceiver(RecieveGiftsAcivity recieveGiftsAcivity) {
        this.activity = recieveGiftsAcivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Progress is dismissed before any action is checked, so every broadcast this receiver
            // gets ends the loading state.
            this.activity.dismissLoadingProgress();
            if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS)) {
                Gifts _gift = (Gifts) intent.getSerializableExtra("gift");
                String _moneyType = intent.getStringExtra("moneytype");
                // The unit is gold unless moneytype equals Gifts.MONEY_TYPE_YUANBAO. A null
                // moneytype therefore shows gold.
                String unitName = this.activity.getString(R.string.gold);
                if (Gifts.MONEY_TYPE_YUANBAO.equals(_moneyType)) {
                    unitName = this.activity.getString(R.string.string_yuanbao);
                }
                // A missing gift extra skips the toast, but the recharge list request below is
                // still sent.
                if (_gift != null) {
                    ToastUtil2.getInstance().showCustomToast(this.activity.getString(R.string.string_send_successfully) + _gift.getName() + this.activity.getString(R.string.string_consume) + _gift.getCost() + unitName);
                }
                this.activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
                return;
            }
            if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_FAIL)) {
                int code = intent.getIntExtra("code", 0);
                // A missing code defaults to 0, and 0 shows nothing at all.
                if (code != 0) {
                    if (code == 404) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.chat_main_sendgift_fail_noline_tips) + code);
                    } else if (code == 405) {
                        this.activity.showNoMoneyDialog();
                    } else if (code == 406) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_send_gift_fail_406) + code);
                    } else if (code == 407) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_send_gift_fail_407) + code);
                    } else if (code == 821) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_gifttimer_receiver_error_821) + code);
                    } else if (code == 601) {
                        // Codes 601 and 602 go to the same activity method, which receives the
                        // code itself.
                        this.activity.shareTypeName(code);
                    } else if (code == 602) {
                        this.activity.shareTypeName(code);
                    } else if (code == 608) {
                        // The codes from 608 on use bottom toasts, where the earlier codes use
                        // centered toasts. Each message ends with the code.
                        ToastUtil2.getInstance().showBottomToast(this.activity.getString(R.string.string_buy_mingren_gift_fail) + code);
                    } else if (code == 611) {
                        ToastUtil2.getInstance().showBottomToast(this.activity.getString(R.string.string_send_gift_fail_cause_org_member_only) + code);
                    } else if (code == 612) {
                        ToastUtil2.getInstance().showBottomToast(this.activity.getString(R.string.string_send_gift_fail_cause_org_master_only) + code);
                    } else if (code == 844) {
                        this.activity.showNotEnoughDialog();
                    } else if (code == 816) {
                        // Only code 816 shows its message without appending the code.
                        ToastUtil2.getInstance().showBottomToast(this.activity.getString(R.string.string_this_gift_dot_allow_send));
                    } else {
                        // Any code not listed above, such as 500, shows the generic send-failure
                        // text followed by the code.
                        ToastUtil2.getInstance().showBottomToast(this.activity.getString(R.string.string_send_gift_fail) + code);
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
                // The balance answer is kept where the send's gold check reads it, as the wallet
                // does.
                String gold = intent.getStringExtra("gold");
                String yuanbao = intent.getStringExtra("yuanbao");
                // An empty or missing value leaves the stored balance as it was. The vcard is
                // saved even when neither value changed.
                if (!TextUtils.isEmpty(gold)) {
                    App.myVcard.setMyGold(gold);
                }
                if (!TextUtils.isEmpty(yuanbao)) {
                    App.myVcard.setMyYuanbao(yuanbao);
                }
                AccountManager.saveMyVcard(App.myVcard);
            } else if (action.equals(Events.NOTIFY_UI_GET_LIMIT_GIFT_COUNT)) {
                String _id = intent.getStringExtra("id");
                int remainder = intent.getIntExtra("count", 0);
                // The popup is updated only when the broadcast id is non-empty and equals the id
                // of GiftPopWindow.curSendGifts. Answers about other gifts are ignored.
                if (!TextUtils.isEmpty(_id) && GiftPopWindow.curSendGifts != null && !TextUtils.isEmpty(GiftPopWindow.curSendGifts.getId()) && GiftPopWindow.curSendGifts.getId().equals(_id)) {
                    GiftPopWindow.updateLimitGiftsRemainder("" + remainder);
                    // A count of 0 updates the label but does not disable the button. Only a
                    // positive count, such as 3, enables it.
                    if (remainder > 0) {
                        GiftPopWindow.button_layout.setEnabled(true);
                    }
                }
            }
        }
    }
}
