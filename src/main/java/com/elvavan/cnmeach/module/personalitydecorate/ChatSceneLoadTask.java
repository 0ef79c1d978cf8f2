/*
 * Loads all stored chat scenes from the app database off the UI thread and puts them into the
 * activity's scenes list. A loading indicator is shown before the query and hidden when it
 * returns. A null result leaves the list and the adapter untouched.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.List;

import net.dalrira.ChatScene;

class ChatSceneLoadTask extends AsyncTask<Void, Void, List<ChatScene>> {
    final ChatSceneActivity activity;

    ChatSceneLoadTask(ChatSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoadingProgress();
    }

    @Override
    protected List<ChatScene> doInBackground(Void... voids) {
        return App.dbUtil.loadAllDynamic();
    }

    @Override
    protected void onPostExecute(List<ChatScene> chatScenes) {
        activity.dismissLoadingProgress();
        if (chatScenes != null) {
            if (activity.scenes != null) {
                activity.scenes.clear();
            }
            activity.scenes.addAll(chatScenes);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
