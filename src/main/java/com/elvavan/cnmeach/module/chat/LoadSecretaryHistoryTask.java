/*
 * Reloads the secretary chat history from the database in the background and replaces the
 * activity's message list with it in reversed order. On completion, it hands the list and a scroll
 * position to msgUtil.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

import net.dalrira.Message;

class LoadSecretaryHistoryTask extends AsyncTask<String, String, Integer> {
    final SecretaryActivity activity;
    final boolean append;
    LoadSecretaryHistoryTask(SecretaryActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Stays -1 when append is true, so no scroll target is computed.
        int scroll2position = -1;

        ArrayList<Message> messages = App.dbUtil.getSecretaryChatHistoryRecordMessageList(activity.messageOffset);
        if (!append) {
            // This counts the newly loaded messages. For example, 40 loaded against 20 shown gives
            // 20; a negative result such as 15 against 20 is clamped to 0.
            scroll2position = messages.size() - activity.messages.size();
            if (scroll2position <= 0) {
                scroll2position = 0;
            }
        }

        activity.messages.clear();
        activity.messages.addAll(messages);
        // The list is reversed after copying, which flips the order the database returned.
        Collections.reverse(activity.messages);

        int row = App.dbUtil.setAllSecretaryMessageReadedForImage();
        // The flag is true when at least one row was updated by the read marking.
        App.setDatingTaskUnreadMsg("assistant.mk", row > 0);
        return scroll2position;
    }

    @Override
    protected void onPostExecute(Integer result) {
        activity.refreshScrollView.onRefreshComplete();
        if (activity.msgUtil != null) {
            activity.msgUtil.setMessages_queue(activity.messages, result);
        }
        super.onPostExecute(result);
    }
}
