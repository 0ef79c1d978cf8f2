/*
 * Handles the preview button of a ChatSceneActivity scene popup: it asks the activity to load the
 * scene's image, then closes the popup if one exists.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;

import net.dalrira.BaseScene;

class ScenePreviewClickListener implements View.OnClickListener {
    final ChatSceneActivity activity;
    final BaseScene scene;

    ScenePreviewClickListener(ChatSceneActivity activity, BaseScene scene) {
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onClick(View v) {
        activity.loadSceneImage(scene);
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
