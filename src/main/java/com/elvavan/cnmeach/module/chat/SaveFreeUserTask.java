/*
 * Background task that inserts the user given as the first parameter into the database's chat
 * free-user records. It returns null and does nothing after finishing.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class SaveFreeUserTask extends
        AsyncTask<String, String, Integer> {
    final ChatMain chatMain;

    SaveFreeUserTask(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    protected Integer doInBackground(
            String as[]) {
        App.dbUtil.insertChatSendFreeUser(as[0]);
        return null;
    }
}
