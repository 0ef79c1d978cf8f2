package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;
import java.util.Collection;

import net.dalrira.BaseScene;

/**
 * Loads scenes into chatMain.allSceneList on a background thread. allSceneList is written from the
 * worker, and onPostExecute does nothing.
 */
class SceneLoadTask extends AsyncTask<Void, Void, ArrayList<BaseScene>> {

    final ChatMain chatMain;

    SceneLoadTask(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    protected ArrayList<BaseScene> doInBackground(Void... params) {
        ArrayList scenes = new ArrayList();
        Collection storedScenes = App.dbUtil.getAllScene();
        scenes.addAll(storedScenes);

        try {
            // Order in allSceneList: dynamic scenes, then managed scenes, then stored scenes. A
            // failure part way through is swallowed and leaves a partial list.
            this.chatMain.allSceneList.addAll(App.dbUtil.loadAllDynamic());
            this.chatMain.allSceneList.addAll(SceneManager.getInstance().getSceneList(this.chatMain));

            for(int i = 0; i < scenes.size(); ++i) {
                ((ArrayList) this.chatMain.allSceneList).add(scenes.get(i));
            }
        } catch (Exception e) {
        }
        return scenes;
    }

    @Override
    protected void onPostExecute(ArrayList<BaseScene> result) {
    }
}
