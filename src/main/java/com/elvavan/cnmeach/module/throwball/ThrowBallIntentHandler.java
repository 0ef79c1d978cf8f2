/*
 * Handles messages whose obj carries an Intent. Code 101 turns that Intent into a profile request
 * for the jid it holds, and code 119 shows the gift it carries. For 101 the same Intent object is
 * retargeted and started, so any extras it already holds go along with it.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaGift;

class ThrowBallIntentHandler extends Handler {

    final NewThrowBallIndexActivity1 activity;

    ThrowBallIntentHandler(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = msg.obj != null ? (Intent) msg.obj : null;
        boolean needToIntent = false;
        // Any other code leaves needToIntent false and does nothing.
        switch (msg.what) {
            case 101:
                String selectJid = intent.getStringExtra("jid");
                // The current user's own jid opens NewPersonInfo. Any other jid opens
                // NewFriendInfo with a User that carries only the jid.
                if (selectJid.equals(App.myVcard.getJid())) {
                    intent.setClass(activity, NewPersonInfo.class);
                } else {
                    User user = new User();
                    user.setJid(selectJid);
                    intent.putExtra("user",
                            user);
                    intent.setClass(
                            activity,
                            NewFriendInfo.class);
                }
                needToIntent = true;
                break;
            case 119:
                PlazaGift gift = (PlazaGift) intent.getSerializableExtra("plazagift");
                activity.showGiftView(gift);
                break;
        }
        // The activity is started after the switch, so only code 101 launches a screen; 119
        // updates the current view instead.
        if (needToIntent) {
            activity.startMyActivity(intent);
        }
    }
}
