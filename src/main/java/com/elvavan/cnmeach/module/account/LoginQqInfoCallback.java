/*
 * Copies QQ profile data from the user-info response onto NewPageLonin's third-party fields and
 * App.weixinHeadUrl. It then requests a type-5 login using the open id from tencentApi.
 */
package com.elvavan.cnmeach.module.account;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.ITencent;

/**
 * QQ user-info callback for NewPageLonin; only onComplete acts.
 */
class LoginQqInfoCallback implements ITencent.OnAuthEventListener {
    final NewPageLonin page;

    LoginQqInfoCallback(NewPageLonin page) {
        this.page = page;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    @Override
    public void onComplete(JSONObject response, Object state) {
        try {
            page.thirdPartNickname = response.getString("nickname");
            page.thirdPartUid = page.tencentApi.getOpenId();
            String gender = response.getString("gender");
            // Exactly "男" gives "male"; every other value gives "female".
            gender = "男".equals(gender) ? "male" : "female";
            page.thirdPartGender = gender;
            String img = response.getString("figureurl_qq_1");
            // Backslashes are removed only from a non-empty URL; a null or empty value is stored
            // unchanged.
            img = !TextUtils.isEmpty(img) ? img.replace("\\", "") : img;
            page.thirdPartAvatar = img;
            App.weixinHeadUrl = img;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        page.requestThirdPartLoginByUid(5, page.thirdPartUid);
    }

}
