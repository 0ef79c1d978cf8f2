/*
 * Handler that, for message 100, binds Weibo using the uid and nickname stored earlier on the
 * activity, and ignores other messages.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

import sina.SinaLoginHelper;

class WeiboLoginHandler extends Handler {
    final PersonalInfo personalInfo;

    WeiboLoginHandler(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 100:
                // The fields are read at handling time, so they hold the values from the latest
                // onUserLoaded.
                SinaLoginHelper.getInstance().bindWeibo(this.personalInfo, this.personalInfo.weiboUid, this.personalInfo.weiboNick);
            default:
        }
    }
}
