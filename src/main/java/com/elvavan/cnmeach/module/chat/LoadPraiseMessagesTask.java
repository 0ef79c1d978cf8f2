/*
 * Loads a batch of stored praise messages off the UI thread, starting at the activity's
 * loadedCount offset. On the UI thread, it then puts them at the front of the displayed list and
 * ends the pull-to-refresh.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;

import net.dalrira.Message;

class LoadPraiseMessagesTask extends AsyncTask<String, String, java.util.ArrayList<Message>> {
    final EvaluateActivity activity;

    LoadPraiseMessagesTask(EvaluateActivity evaluateActivity) {
        activity = evaluateActivity;
    }

    @Override
    protected java.util.ArrayList<Message> doInBackground(String... as) {
        ArrayList<Message> list = App.dbUtil.loadMessageRecord("praise", activity.loadedCount);
        // Advances the offset by the batch size; with loadedCount 20 and 15 rows returned, the
        // next load starts at 35.
        activity.loadedCount = activity.loadedCount + list.size();
        activity.loadedMessages.addAll(list);
        return list;
    }

    @Override
    protected void onPostExecute(java.util.ArrayList<Message> messages) {
        super.onPostExecute(messages);
        if (messages != null && messages.size() > 0) {
            activity.displayMessages.addAll(0, messages);
            if (activity.adapter != null)
                activity.adapter.notifyDataSetChanged();
            if (messages.size() < 20)
                ;
        }
        // Runs even for a null or empty batch, so the refresh is always completed and
        // onMessagesLoaded always called.
        activity.pullListView.onRefreshComplete();
        activity.onMessagesLoaded();
    }
}
