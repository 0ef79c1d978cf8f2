/*
 * Handles third-party login results and register validation results for NewPageLonin. It uses
 * thirdPartType to name the register step and mainHandler for timeout and failure messages. On a
 * non-empty uid it resets the logoff flags in memory, the database and SharedPreferences, and
 * stores type, uid and password on App.myAccount. It then broadcasts an XMPP connect request and
 * posts a 30-second message 5; an empty uid reports failure. A validation result closes progress
 * for any result but 1, reports step "2" and turns the server code into a toast, a dialog or
 * nothing.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class LoginRegisterReceiver extends BroadcastReceiver {
    final NewPageLonin page;

    LoginRegisterReceiver(NewPageLonin page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String event = intent.getAction();
        if (event.equals(Events.NOTIFY_UI_THIRD_PART_LOGIN_RESULT)) {
            // Clears any message 5 left by a previous attempt; a new one is posted only on
            // success.
            page.mainHandler.removeMessages(5);
            String type = intent.getStringExtra("type");
            String uid = intent.getStringExtra("uid");
            // This extra holds the error text when uid is missing and the password when uid is
            // present.
            String failReason = intent.getStringExtra("password");
            if (uid == null || "".equals(uid)) {
                page.mainHandler.sendEmptyMessage(8);
                page.showErrorDialog(failReason);
                // The step defaults to "qq", so thirdPartType 5 or any value other than 6 and 4
                // reports "qq".
                String step = "qq";
                switch (page.thirdPartType) {
                    case 6:
                        step = "weixin";
                        break;
                    case 4:
                        step = "sina";
                        break;
                }
                page.updateRegisterStep(step, "1");
            } else {
                App.weixinHeadUrl = null;
                Intent connectIntent = new Intent();
                // The in-memory flag is set first because the next two writes persist its current
                // value.
                App.isUserLogoff = false;
                App.dbUtil.saveSystemSetting(App.isUserLogoff);
                Editor editor = App.settings.edit();
                editor.putBoolean("isUserLogoff", App.isUserLogoff);
                // commit is synchronous, so the preference is written before the connect broadcast
                // is sent.
                editor.commit();
                App.isAlreadyLogoff = false;
                App.loginIsPhone = false;
                connectIntent.setAction(Events.ACTION_CONNECT_TO_XMPP_SERVER);
                App.myAccount.setLoginType(page.thirdPartType);
                App.myAccount.setUsername(uid);
                App.myAccount.setPassword(failReason);
                // The connect request goes out only after App.myAccount holds the type, username
                // and password set above.
                page.sendBroadcast(connectIntent);
                // Message 5 is delivered after 30000 ms unless it is removed first, either by the
                // next login result here or by the failure and success handling that cancels it on
                // mainHandler.
                page.mainHandler.sendEmptyMessageDelayed(5, 30000);
            }
        } else if (event.equals(Events.NOTIFY_UI_CHECK_CODE_REGISTER_INFO)) {
        } else if (event.equals(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT)) {
            int result = intent.getIntExtra("result", -1);
            // Result 1 leaves progress visible; every other value, including the -1 default,
            // dismisses it.
            if (result != 1) {
                page.dismissLoadingProgress();
            }
            // This list is null when the extra is absent; only the 514/515 branch reads it, and
            // that branch checks for null.
            ArrayList<User> accounts = (ArrayList<com.elvavan.cnmeach.module.personalinfo.User>) intent.getSerializableExtra("accounts");

            // Here 5, 6 and 4 are mapped explicitly; any other thirdPartType reports "meach".
            String step = "meach";
            switch (page.thirdPartType) {
                case 5:
                    step = "qq";
                    break;
                case 6:
                    step = "weixin";
                    break;
                case 4:
                    step = "sina";
                    break;
            }
            page.updateRegisterStep(step, "2");

            switch (result) {
                case 510:// 手机号码错误
                    ToastUtil2.getInstance().showCenterToast(
                            page.getString(R.string.TxtEnterCorrectPhoneNumber));
                    break;
                case 507:// 验证码错误
                    ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_verification_error));
                    break;
                case 509:// 请输入正确的手机验证码
                    ToastUtil2.getInstance().showCenterToast(page.getString(R.string.TxtPhoneVerifyCodeError));
                    break;
                case 506:
                    ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_register_error_506));
                    break;
                case 505:// 注册次数超限
                    ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_out_off_register_limit));
                    break;
                // Result 501 shows nothing.
                case 501:
                    break;
                case 508:
                    ToastUtil2.getInstance().showCenterToast(page.getString(R.string.TxtPhoneHasBeenRegister));
                    break;
                case 511:
                    ToastUtil2.getInstance().showCenterToast(page.getString(R.string.TxtRegisterIpLimit));
                    break;
                case 514:
                case 515: {// IMEI限制
                    String limitNotice = page.getString(R.string.TxtRegisterImeiUUidLimit);
                    String accountInfo = "";
                    // Each account adds a "jid nick" line ending in a newline, so two accounts
                    // give a two-line detail. With no accounts, only the base notice is shown,
                    // with empty detail.
                    if (accounts != null && accounts.size() > 0) {
                        limitNotice += page.getString(R.string.TxtRegisterImeiUUidLimitInfo);
                        for (User account : accounts) {
                            String userInfo = account.getJid() + " " + account.getNick();
                            accountInfo += userInfo + "\n";
                        }
                    }
                    page.showOneButtonNoticeDialog(limitNotice, accountInfo);
                    break;
                }
                case 516:
                    ToastUtil2.getInstance().showCenterToast(page.getString(R.string.TxtRegisterIpLimit));
                    break;
                case 513:
                    page.showOneButtonNoticeDialog(page.getString(R.string.TxtLoginFailForbidened), "");
                    break;
                // Any unlisted code, including 1 and -1, shows a dialog with the number formatted
                // into the unknown-failure text; for example, 512 appears in the message.
                default:
                    page.showOneButtonNoticeDialog(page.getString(R.string.TxtRegisterFailUnkown, result), "");
                    break;
            }
        }

    }

}
