/*
 * Saves a login-history row in the background, linking the own user id with the current scene id
 * and the dating user's id.
 */
package com.elvavan.cnmeach.module.chat;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class SaveLoginHistoryTask extends AsyncTask<String, String, String> {

    final ChatMain chatMain;

    SaveLoginHistoryTask(ChatMain chatMain) {

        this.chatMain = chatMain;
    }

    @Override
    protected String doInBackground(String... params) {
        // With no current scene, or one with an empty item id, an empty scene id is saved.
        String sceneId = "";
        if (chatMain.curScene != null && !TextUtils.isEmpty(chatMain.curScene.getItemId())) {
            sceneId = chatMain.curScene.getItemId();
        }
        String userId = ArrayUtil.jidToUserId(App.myVcard.getJid());
        String datingId = "";
        // The dating id stays empty when there is no chat user or the jid is empty. Otherwise it
        // is converted from the jid the same way as the own id.
        if (chatMain.user != null && chatMain.user.getJid().length() > 0) {
            datingId = ArrayUtil.jidToUserId(chatMain.user.getJid());
        }
        App.dbUtil.saveUserLoginHistory(userId, sceneId, datingId);
        return null;
    }
}
