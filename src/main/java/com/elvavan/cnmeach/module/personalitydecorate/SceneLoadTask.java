/*
 * Loads every stored chat scene from the app database on a background thread for the decorate
 * screen. The loading indicator is shown for the length of the query. On a non-null result, the
 * activity's chatScenes list is emptied and refilled, and the scene adapter is refreshed. A null
 * result leaves the current list as it was.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.List;

import net.dalrira.ChatScene;

class SceneLoadTask extends AsyncTask<Void, Void, List<ChatScene>> {
    final PersonalityDecorateActivity activity;

    SceneLoadTask(PersonalityDecorateActivity activity) {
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
            if (activity.chatScenes != null) {
                activity.chatScenes.clear();
            }
            activity.chatScenes.addAll(chatScenes);
            activity.chatSceneAdapter.notifyDataSetChanged();
        }
    }
}
