package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;

/**
 * Checks on a background thread whether as[0] already received a free flower.
 */
class CheckFreeFlowerTask extends
        com.elvavan.cnmeach.common.util.image.AsyncTask<String, Integer, Boolean> {
    final ChatMain chatMain;

    CheckFreeFlowerTask(ChatMain chatmain) {
        this.chatMain = chatmain;
    }

    @Override
    protected Boolean doInBackground(
            String as[]) {
        boolean flag;
        if (App.dbUtil.checkIsChatSendFreeFlowerByJid(as[0])) {
            flag = true;
        } else {
            flag = false;
        }
        return Boolean.valueOf(flag);
    }

    @Override
    protected void onPostExecute(Boolean boolean1) {
        super.onPostExecute(boolean1);
        // Schedules message 605 after freeFlowerDelay only when no free flower is recorded for
        // this user.
        if (!boolean1.booleanValue()) {
            chatMain.mHandler.sendEmptyMessageDelayed(605, chatMain.longDelay);
        }
    }
}
