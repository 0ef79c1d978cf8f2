/*
 * Selects a scene from ChatSceneActivity's grid and hands it to the activity's resource check.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;
import android.widget.AdapterView;

class SceneItemClickListener implements AdapterView.OnItemClickListener {
    final ChatSceneActivity activity;

    SceneItemClickListener(ChatSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions at or past the list size are ignored, so a click on an item outside the scene
        // list changes nothing.
        if (position < activity.scenes.size()) {
            activity.selectedScene = activity.scenes.get(position);
            activity.ensureSceneResources(activity.selectedScene);
        }
    }
}
