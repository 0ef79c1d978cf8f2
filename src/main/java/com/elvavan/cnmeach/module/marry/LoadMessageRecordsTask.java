/*
 * Loads the next page of stored hall messages from the local database and puts it on screen. The
 * background step advances the shared recordOffset by the number of rows returned and adds them to
 * loadedMessages. The post step inserts them at the top of displayedMessages, refreshes the
 * adapter, updates the empty state and ends the pull-to-refresh.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;

import net.dalrira.Message;

/**
 * Task loading paginated hall message records.
 * <p>
 * Updates list adapter after fetching.
 * </p>
 */
class LoadMessageRecordsTask extends AsyncTask<String, String, ArrayList<Message>> {
    final HallMsgActivity activity;

    LoadMessageRecordsTask(HallMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Message> doInBackground(String... params) {
        ArrayList<Message> currentMessages = App.dbUtil.loadMessageRecord("hall", activity.recordOffset);
        // Example: offset 20 with 20 rows returned gives 40, so the next run starts after them; an
        // empty page leaves the offset unchanged.
        activity.recordOffset = activity.recordOffset + currentMessages.size();
        activity.loadedMessages.addAll(currentMessages);
        return currentMessages;
    }

    @Override
    protected void onPostExecute(ArrayList<Message> messages) {
        super.onPostExecute(messages);

        if (messages != null && messages.size() > 0) {
            // Inserted at index 0 so each loaded page goes above the rows already shown.
            activity.displayedMessages.addAll(0, messages);
            if (activity.messageAdapter != null) {
                activity.messageAdapter.notifyDataSetChanged();
            }

            if (messages.size() < 20) {
            }
        }
        // Runs even when nothing was loaded, so the refresh indicator always stops.
        activity.updateEmptyState();
        activity.refreshListView.onRefreshComplete();
    }
}
