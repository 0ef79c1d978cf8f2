/*
 * Runs on the shared executor and reads the next page at an offset equal to the adapter's current
 * count, for example rows 10 to 19 once 10 are shown. It then hands the result to the UI thread
 * through HistoryDisplayTask.
 */
package com.talrera.live.module.chat;

import com.talrera.live.xmpp.packet.Message;

import java.util.List;

class LoadHistoryTask implements Runnable
{
    final ChatMainActivity activity;

    LoadHistoryTask(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final List<Message> listmessage = activity.messageDb.queryPage(activity.chatAdapter.getCount(), activity.pageSize, activity.tableName);
        activity.runOnUiThread(new HistoryDisplayTask(this, listmessage));
    }
}
