package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;

import net.dalrira.BaseScene;

/**
 * The scene dialog's Preview: previews the captured scene once its picture is here (else fetches
 * it), then closes the popup if one is showing.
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
