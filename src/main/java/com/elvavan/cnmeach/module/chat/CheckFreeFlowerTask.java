/*
 * Background check of whether the database records a free flower for the user whose jid is passed
 * as the first parameter. When no record exists, it delays a ChatMain handler message.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;

class CheckFreeFlowerTask extends
        com.elvavan.cnmeach.common.util.image.AsyncTask<String, Integer, Boolean> {
    final ChatMain chatMain;

    CheckFreeFlowerTask(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    protected Boolean doInBackground(
            String params[]) {
        boolean sent;
        // Only params[0] is read; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException in the background thread.
        if (App.dbUtil.checkIsChatSendFreeFlowerByJid(params[0])) {
            sent = true;
        } else {
            sent = false;
        }
        return Boolean.valueOf(sent);
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        super.onPostExecute(sent);
        // Schedules message WHITER_SHOW_SEND_FREE_FLOWER after longDelay only when no free
        // flower is recorded for this user.
        if (!sent.booleanValue()) {
            chatMain.mHandler.sendEmptyMessageDelayed(ChatMain.WHITER_SHOW_SEND_FREE_FLOWER, chatMain.longDelay);
        }
    }
}
