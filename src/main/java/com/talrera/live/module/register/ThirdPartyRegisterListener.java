/*
 * Completes third-party registration after the first vcard edit succeeds. It merges the connection
 * user's currency, rate and openId, plus the cached currency count, into RegisterLogic.thirdVcard,
 * saves that as the current vcard, and opens DiscoverHotActivity with the context kept by
 * keepThirdRegisterInfo. It depends on keepThirdRegisterInfo having run first, and errors are
 * ignored.
 */
package com.talrera.live.module.register;

import android.content.Intent;
import android.text.TextUtils;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.main.DiscoverHotActivity;
import com.talrera.live.module.userinfo.bean.EditVcard;
import com.talrera.live.utils.app.CurrentUserChecker;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.core.User;
import com.talrera.live.xmpp.core.XMPPConnection;
import com.talrera.live.xmpp.packet.XMPPError;

class ThirdPartyRegisterListener implements ResultCallback<EditVcard> {
    final RegisterLogic logic;

    ThirdPartyRegisterListener(RegisterLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onSuccess(EditVcard result) {
        User user = XMPPConnection.getUser();

        // Each field is copied only when non-empty, so values already in the vcard survive blanks.
        if (!TextUtils.isEmpty(user.getThirdcfgCurrency())) {
            logic.thirdVcard.setThirdcfgCurrency(user.getThirdcfgCurrency());
        }

        if (!TextUtils.isEmpty(user.getThirdcfgRate())) {
            logic.thirdVcard.setThirdcfgRate(user.getThirdcfgRate());
        }

        DebugLog.error("user.getThirdcfgRate()" + user.getThirdcfgRate());
        DebugLog.error("user.getThirdcfgCurrency()" + user.getThirdcfgCurrency());
        // 不输出appkey的值
        DebugLog.error("user.getThirdcfgAppkey()"
                + (TextUtils.isEmpty(user.getThirdcfgAppkey()) ? "" : "***"));

        if (!TextUtils.isEmpty(logic.currencyCount)) {
            logic.thirdVcard.setThirdcfgCurrencyCount(logic.currencyCount);
        }

        if (user != null) {
            XMPPConnection.saveUserInfo(user);
            logic.thirdVcard.setOpenId(user.getOpenId());
        }

        // saveVcard runs before startActivity, so the stored vcard is complete when the new screen
        // launches.
        CurrentUserChecker.getInstance().saveVcard(logic.thirdVcard);

        // Uses the context passed to keepThirdRegisterInfo; with a non-activity context,
        // startActivity needs FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(logic.context, DiscoverHotActivity.class);
        logic.context.startActivity(intent);
    }

    @Override
    public void onError(XMPPError error) {
    }
}
