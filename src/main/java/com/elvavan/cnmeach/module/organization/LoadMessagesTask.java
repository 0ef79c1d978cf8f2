/*
 * Loads the next page of stored org messages off the UI thread and shows it in the list. The
 * background step reads from the current offset and advances it. The UI step inserts the page at
 * the top and ends the pull-to-refresh even when nothing was read.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;

import net.dalrira.Message;

class LoadMessagesTask extends AsyncTask<String, String, ArrayList<Message>> {
        final OrgMessageActivity activity;

        LoadMessagesTask(OrgMessageActivity activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<Message> doInBackground(String... params) {
            ArrayList<Message> list = App.dbUtil.loadMessageRecord(
                    "orgmsg", this.activity.loadedCount);
            // Example: an offset of 0 with 20 rows returned gives an offset of 20, so the next
            // pull reads the page after those rows.
            this.activity.loadedCount = this.activity.loadedCount + list.size();
            this.activity.recordList.addAll(list);

            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<Message> result) {

            super.onPostExecute(result);

            if (result != null && result.size() > 0) {

                // Index 0 puts the newly read page above the messages already shown.
                this.activity.adapterList.addAll(0, result);

                if (this.activity.adapter != null) {

                    this.activity.adapter.notifyDataSetChanged();
                }
            }

            this.activity.updateEmptyState();
            this.activity.pullToRefreshView.onRefreshComplete();
        }
    }
