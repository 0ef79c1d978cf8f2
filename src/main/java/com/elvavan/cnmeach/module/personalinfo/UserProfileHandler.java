/*
 * Turns a jid posted in msg.obj into the right profile screen. Your own jid opens NewPersonInfo
 * after a request to finish the whole activity stack. Another user reuses the open NewFriendInfo
 * and closes AppraiseInfo. If no NewFriendInfo is open, a new one is started.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;

class UserProfileHandler extends Handler {
    final AppraiseInfo info;

    UserProfileHandler(AppraiseInfo appraiseInfo) {
        this.info = appraiseInfo;
    }

    public void handleMessage(Message msg) {
        String _jid = (String) msg.obj;
        User user = new User();
        user.setJid(_jid);
        if (user.equals(App.myVcard)) {
            // The finish-all request is set before the start call, so it is in place when
            // NewPersonInfo opens.
            this.info.setFinishAllActivityStackRequest();
            this.info.startMyActivity(new Intent(this.info, NewPersonInfo.class));
        } else if (NewFriendInfo.instance != null) {
            NewFriendInfo.instance.reSetUser(user);
            this.info.finish();
        } else {
            Intent intent = new Intent(this.info, NewFriendInfo.class);
            intent.putExtra("user", user);
            this.info.startMyActivity(intent);
            // Only an empty jid recycles the bitmaps cached under AppraiseInfo.TAG and finishes
            // without a transition. For any other jid, AppraiseInfo stays open under the new
            // screen.
            if (TextUtils.isEmpty(_jid)) {
                App.getApplication(this.info).getBitmapCache().recycleBitmaps(true, AppraiseInfo.TAG);
                this.info.myNoTranstionFinish();
            }
        }
    }
}
