/*
 * Dispatches the broadcasts received by the screen that shows another user's marriage home,
 * choosing the branch by action. The marriage-info result fills and shows the activity's
 * marryInfo. A gift success shows a toast with the gift's name and cost, asks for the recharge
 * package list and refreshes the money banner. A gift failure maps its code to a toast or an
 * activity handler. The recharge package list updates the stored gold and yuanbao counts. The
 * loading indicator is hidden before the action is checked, so it closes even for actions that no
 * branch handles.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.Gifts;
import net.dalrira.MarryInfo;

class OtherMarryHomeReceiver extends BroadcastReceiver {
    final CheckOtherMarryHomeActivity activity;

    OtherMarryHomeReceiver(final CheckOtherMarryHomeActivity checkOtherMarryHomeActivity) {
        this.activity = checkOtherMarryHomeActivity;
    }

    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        this.activity.dismissLoadingProgress();
        if (Events.NOTIFY_UI_MARRY_INFO_RESULT.equals(action)) {
            // A missing code defaults to 0 and is read as success; the info is shown only when the
            // serialized marryInfo extra is present.
            final int code = intent.getIntExtra("code", 0);
            if (code == 0) {
                this.activity.marryInfo = (MarryInfo) intent.getSerializableExtra("marryInfo");
                if (this.activity.marryInfo != null) {
                    this.activity.showMarryInfo();
                }
            } else {
                // Non-zero codes other than 101 and 999 show nothing.
                switch (code) {
                    case 101: {
                        ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_marry_info));
                        break;
                    }
                    case 999: {
                        ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_other_error_toast));
                        break;
                    }
                }
            }
        } else if (Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS.equals(action)) {
            final Gifts gifts = (Gifts) intent.getSerializableExtra("gift");
            final String moneyType = intent.getStringExtra("moneytype");
            // The unit is gold unless the moneytype extra equals the yuanbao constant. For
            // example, a gift named Rose costing 50 in yuanbao gives the success text, Rose, the
            // consume text, 50 and the yuanbao unit joined with no separators.
            String moneyUnit = this.activity.getString(R.string.gold);
            if (Gifts.MONEY_TYPE_YUANBAO.equals(moneyType)) {
                moneyUnit = this.activity.getString(R.string.string_yuanbao);
            }
            if (gifts != null) {
                final String message = this.activity.getString(R.string.string_send_successfully) + gifts.getName() + this.activity.getString(R.string.string_consume) + gifts.getCost() + moneyUnit;
                ToastUtil2.getInstance().showCustomToast(message);
            }
            // The request and the banner refresh run even when the gift extra is missing, so the
            // balances are refreshed after every success broadcast.
            this.activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
            if (this.activity.moneyBanner != null) {
                this.activity.moneyBanner.updateMoney();
            }
        } else if (Events.NOTIFY_UI_GIVE_GIFTS_FAIL.equals(action)) {
            final int code = intent.getIntExtra("code", 0);
            // Code 0 is ignored. Codes 404, 406 and 407 append the code to their own centered
            // toast, and 405 hands control to the activity's finish-stack handler. Codes 601, 602
            // and 822 pass the code to shareTypeName. Any other code gets the generic failure
            // toast; for example, 500 shows that text followed by 500.
            if (code != 0) {
                if (code == 404) {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.chat_main_sendgift_fail_noline_tips) + code);
                } else if (code == 405) {
                    this.activity.handleFinishStackRequest();
                } else if (code == 406) {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_send_gift_fail_406) + code);
                } else if (code == 407) {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_send_gift_fail_407) + code);
                } else if (code == 601) {
                    this.activity.shareTypeName(code);
                } else if (code == 602 || code == 822) {
                    this.activity.shareTypeName(code);
                } else {
                    ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_send_gift_fail) + code);
                }
            }
        } else if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
            // Each balance is stored only when its extra is non-blank and numeric, so a blank or
            // non-numeric value keeps the previous goldValue or lastValue.
            final String gold = intent.getStringExtra("gold");
            final String yuanbao = intent.getStringExtra("yuanbao");
            if (!StringUtil.isBlank(gold)) {
                if (this.activity.isNumeric(gold)) {
                    this.activity.goldValue = Integer.parseInt(gold);
                    String.format(this.activity.getString(R.string.string_flowerball_ranking_gold_info), this.activity.goldValue);
                }
            }
            if (!StringUtil.isBlank(yuanbao)) {
                if (this.activity.isNumeric(yuanbao)) {
                    this.activity.lastValue = Integer.parseInt(yuanbao);
                }
                final String format = String.format(this.activity.getString(R.string.string_my_gold_and_yuanbao), this.activity.goldValue, this.activity.lastValue);
            }
        }
    }
}
