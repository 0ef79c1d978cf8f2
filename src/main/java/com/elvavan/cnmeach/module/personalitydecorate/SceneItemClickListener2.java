/*
 * Records the tapped scene as the activity's selected scene and opens the scene dialog for it.
 * Positions at or past the end of chatScenes are ignored, so no out-of-range get happens.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;
import android.widget.AdapterView;

class SceneItemClickListener2 implements AdapterView.OnItemClickListener {
    final PersonalityDecorateActivity activity;

    SceneItemClickListener2(PersonalityDecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < activity.chatScenes.size()) {
            activity.selectedScene = activity.chatScenes.get(position);
            activity.showSceneDialog(activity.selectedScene);
        }
    }
}
