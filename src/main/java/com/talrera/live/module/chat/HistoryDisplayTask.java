/*
 * Runs on the UI thread with a page from LoadHistoryTask. A null page or one shorter than pageSize
 * (for example 4 of 10) hides the header, marking the end of history. A non-null page is
 * prepended, and the selection moves to its size so the earlier top row stays in view.
 */
package com.talrera.live.module.chat;

import java.util.List;

class HistoryDisplayTask implements Runnable
{
    final LoadHistoryTask task;
    final List messages;

    HistoryDisplayTask(LoadHistoryTask task, List messages) {
        this.task = task;
        this.messages = messages;
    }

    @Override
    public void run() {
        if (messages == null || messages.size() < task.activity.pageSize)
            task.activity.listView.hideHeader();
        if (messages == null)
            return;
        task.activity.chatAdapter.addListAtStart(messages);
        task.activity.listView.setSelection(messages.size());
    }
}
