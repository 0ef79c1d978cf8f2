package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;
import java.util.Collection;

import net.dalrira.BaseScene;

/**
 * Loads the scenes on a background thread; onPostExecute fills chatMain.allSceneList with them on the
 * main thread, which reads it.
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
        ArrayList<BaseScene> loaded = new ArrayList<BaseScene>();

        try {
            // Order in the result: dynamic scenes, then managed scenes, then stored scenes. A
            // failure part way through is swallowed and leaves a partial list.
            loaded.addAll(App.dbUtil.loadAllDynamic());
            loaded.addAll(SceneManager.getInstance().getSceneList(this.chatMain));

            for(int i = 0; i < scenes.size(); ++i) {
                loaded.add((BaseScene) scenes.get(i));
            }
        } catch (Exception e) {
        }
        return loaded;
    }

    @Override
    protected void onPostExecute(ArrayList<BaseScene> result) {
        this.chatMain.allSceneList.addAll(result);
        // the scene in use, marked when the chat opened on a list still empty
        this.chatMain.moreFun.updateScene(this.chatMain.curScene);
    }
}
