/*
 * Copies a QQ user-info response onto NewPageLoginHaiWai: the nickname, the open id taken from
 * page.tencent, a normalized gender and the avatar URL. It then asks the page to log in with that
 * open id under type 5. The avatar URL is also placed in App.weixinHeadUrl.
 */
package com.elvavan.cnmeach.module.account;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.ITencent;

/**
 * QQ user-info callback for NewPageLoginHaiWai; only onComplete does any work.
 */
class HaiWaiQqInfoCallback implements ITencent.OnAuthEventListener {
    final NewPageLoginHaiWai page;

    HaiWaiQqInfoCallback(NewPageLoginHaiWai page) {
        this.page = page;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    @Override
    public void onComplete(JSONObject object, Object state) {
        try {
            page.nick = object.getString("nickname");
            page.thirdPartUid = page.tencent.getOpenId();
            String gender = object.getString("gender");
            // Only the exact value "男" maps to "male"; every other value becomes "female".
            if ("男".equals(gender)) {
                gender = "male";
            } else {
                gender = "female";
            }
            page.sex = gender;
            String url = object.getString("figureurl_qq_1");
            if (!TextUtils.isEmpty(url)) {
                url = url.replace("\\", "");
            }
            page.extraInfo = url;
            App.weixinHeadUrl = url;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        page.sendThirdPartLoginByUid(5, page.thirdPartUid);
    }
}
