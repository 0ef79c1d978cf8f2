/*
 * Handles login and register broadcasts for NewPageLoginHaiWai. An empty uid in a third-party
 * login result is reported as a failure. A non-empty uid clears the logoff flags in memory, the
 * database and SharedPreferences, and records type, uid and password on App.myAccount. It then
 * broadcasts an XMPP connect request and arms a 30-second message 5 on loginHandler. A validation
 * result dismisses progress, reports a register step named after loginType, and maps the server
 * code to a toast, a one-button dialog or nothing.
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

class HaiWaiLoginRegisterReceiver extends BroadcastReceiver {
    final NewPageLoginHaiWai page;

    HaiWaiLoginRegisterReceiver(NewPageLoginHaiWai page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents are dropped before getAction is read.
        if (intent == null) {
            return;
        }
        String event = intent.getAction();
        if (event.equals(Events.NOTIFY_UI_THIRD_PART_LOGIN_RESULT)) {
            // Clears any message 5 left by an earlier attempt before this result is handled; a
            // fresh one is posted only on success.
            page.loginHandler.removeMessages(5);
            String uid = intent.getStringExtra("uid");
            // This one extra carries the error text when uid is missing and the login password
            // when uid is present; both branches use this variable.
            String failReason = intent.getStringExtra("password");
            // Null and empty uid are both treated as a failed login.
            if (uid == null || "".equals(uid)) {
                page.loginHandler.sendEmptyMessage(8);
                page.showErrorDialog(failReason);
                // The step defaults to "qq", so loginType 5 or any value other than 6 and 4
                // reports "qq".
                String step = "qq";
                switch (page.loginType) {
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
                // App.isUserLogoff is set first because the next two writes persist its current
                // value to the database and SharedPreferences.
                App.isUserLogoff = false;
                App.dbUtil.saveSystemSetting(App.isUserLogoff);
                Editor editor = App.settings.edit();
                editor.putBoolean("isUserLogoff", App.isUserLogoff);
                // commit writes synchronously, so the flag is stored before the connect broadcast
                // goes out.
                editor.commit();
                App.isAlreadyLogoff = false;
                App.loginIsPhone = false;
                connectIntent.setAction(Events.ACTION_CONNECT_TO_XMPP_SERVER);
                App.myAccount.setLoginType(page.loginType);
                App.myAccount.setUsername(uid);
                App.myAccount.setPassword(failReason);
                // The connect broadcast is sent only after App.myAccount holds the login type,
                // username and password set just above.
                page.sendBroadcast(connectIntent);
                // Message 5 is delivered after 30000 ms unless removed first, for example by the
                // next third-party result at the top of this branch.
                page.loginHandler.sendEmptyMessageDelayed(5, 30000);
            }
        } else if (event.equals(Events.NOTIFY_UI_CHECK_CODE_REGISTER_INFO)) {
        } else if (event.equals(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT)) {
            int result = intent.getIntExtra("result", -1);
            // Progress stays visible only for result 1; every other value, including the -1
            // default, dismisses it.
            if (result != 1) {
                page.dismissLoadingProgress();
            }
            // This list is null when the extra is absent; only the 514/515 branch reads it, and
            // that branch checks for null.
            ArrayList<User> accounts = (ArrayList<User>) intent.getSerializableExtra("accounts");

            // Unlike the login-result branch, 5 is mapped explicitly here, and any other loginType
            // falls back to "meach".
            String step = "meach";
            switch (page.loginType) {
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
            // The step is reported for every result, before the code-specific feedback below.
            page.updateRegisterStep(step, "2");

            switch (result) {
                case 510:// 手机号码错误
                    ToastUtil2.getInstance().showCenterToast(
                            page.getString(R.string.TxtEnterCorrectPhoneNumber));
                    break;
                case 507:// 验证码错误
                    ToastUtil2.getInstance()
                            .showCenterToast(page.getString(R.string.string_verification_error));
                    break;
                case 509:// 请输入正确的手机验证码
                    ToastUtil2.getInstance()
                            .showCenterToast(page.getString(R.string.TxtPhoneVerifyCodeError));
                    break;
                case 506:
                    ToastUtil2.getInstance()
                            .showCenterToast(page.getString(R.string.string_register_error_506));
                    break;
                case 505:// 注册次数超限
                    ToastUtil2.getInstance()
                            .showCenterToast(page.getString(R.string.string_out_off_register_limit));
                    break;
                // Result 501 produces no toast or dialog.
                case 501:
                    break;
                case 508:
                    ToastUtil2.getInstance()
                            .showCenterToast(page.getString(R.string.TxtPhoneHasBeenRegister));
                    break;
                case 511:
                    ToastUtil2.getInstance()
                            .showCenterToast(page.getString(R.string.TxtRegisterIpLimit));
                    break;
                case 514:
                case 515: {// IMEI限制
                    String limitNotice = page.getString(R.string.TxtRegisterImeiUUidLimit);
                    String accountInfo = "";
                    // The account list is appended only when it is non-empty. Each user becomes a
                    // "jid nick" line ending in a newline, so two users give a two-line detail
                    // text.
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
                    ToastUtil2.getInstance()
                            .showCenterToast(page.getString(R.string.TxtRegisterIpLimit));
                    break;
                case 513:
                    page.showOneButtonNoticeDialog(page.getString(R.string.TxtLoginFailForbidened),
                            "");
                    break;
                // Any unlisted code, including 1 and the -1 default, ends in a dialog with the
                // number formatted into the unknown-failure text.
                default:
                    page.showOneButtonNoticeDialog(
                            page.getString(R.string.TxtRegisterFailUnkown, result), "");
                    break;
            }
        }
    }
}
