/*
 * Loads the chat's stored messages from the database in the background, then hands them to the
 * list on completion. The background step rebuilds chatMain.messageList in reverse of the database
 * order and works out how many rows are new. It also sets hasMoreMessages and hasSentMessage, and
 * for dating chats marks image and audio messages read. onPostExecute stops the pull-to-refresh,
 * passes the list and the new-row count to the message helper, and sets the read state when
 * nothing has been sent.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

import net.dalrira.Message;

class LoadMessagesTask extends AsyncTask<String, String, Integer> {

    final ChatMain chatMain;
    final boolean reload;

    LoadMessagesTask(ChatMain chatMain, boolean reload) {

        this.chatMain = chatMain;
        this.reload = reload;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // -1 is returned when there is no user or jid, and also on a reload, since the count is
        // only computed when not reloading.
        int messageCount = -1;
        if (chatMain.user != null && chatMain.user.getJid() != null) {
            ArrayList<Message> messages = App.dbUtil.getRecordMessageListByJid(chatMain.user.getJid(), chatMain.messageLoadCount);

            if (!reload) {
                // The count is the number of rows beyond those already shown. For example, 40
                // loaded with 20 shown gives 20, and a result of 0 or less becomes 0.
                messageCount = messages.size() - chatMain.messageList.size();
                if (messageCount <= 0) {
                    messageCount = 0;
                }
            }

            if (messages.size() == 0) {
                chatMain.hasMoreMessages = false;
            } else {
                if (chatMain.user != null) {
                    int sendMessageCount = App.dbUtil.getSendMessageCountByJid(chatMain.user.getJid());
                    if (sendMessageCount > 0) {
                        chatMain.hasSentMessage = true;
                    }
                }
            }

            // The list is replaced, not merged, then reversed so its order is the opposite of the
            // database result.
            chatMain.messageList.clear();
            chatMain.messageList.addAll(messages);
            Collections.reverse(chatMain.messageList);
        }

        /**
         * 处理约炮状态
         */
        if (chatMain.isDatingChat()) {
            boolean isSuccess = false;
            if (chatMain.user != null && chatMain.user.getJid() != null) {
                if (chatMain.markMediaRead) {
                    // isSuccess becomes true only when marking media read is enabled and at least
                    // one row was updated.
                    if (App.dbUtil.setAllMessageReadedByJidForImageAndAudio(chatMain.user.getJid()) > 0) {
                        isSuccess = true;
                    }
                }
                if (chatMain.user != null) {
                    App.setDatingTaskUnreadMsg(chatMain.user.getJid(), isSuccess);
                }
            }
        }
        return messageCount;
    }

    @Override
    protected void onPostExecute(Integer result) {
        chatMain.chatListView.onRefreshComplete();
        if (chatMain.chatMsgHelper != null) {
            chatMain.chatMsgHelper.setMessages_queue(chatMain.messageList, result);
        }

        // setReadState(0) runs only while hasSentMessage is false.
        if (!chatMain.hasSentMessage) {
            chatMain.setReadState(0);
        }

        super.onPostExecute(result);
    }

}
