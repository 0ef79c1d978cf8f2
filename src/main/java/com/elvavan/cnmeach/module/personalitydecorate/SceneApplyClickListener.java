package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;

import net.dalrira.BaseScene;

/**
 * Applies the captured scene, then closes the preview popup if one is showing.
 */
class SceneApplyClickListener implements View.OnClickListener {
    final PersonalityDecorateActivity activity;
    final BaseScene scene;

    SceneApplyClickListener(PersonalityDecorateActivity activity, BaseScene scene) {
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onClick(View v) {
        activity.showSceneImage(scene);
        if (activity.previewPopup != null) {
            activity.previewPopup.dismiss();
        }
    }
}
