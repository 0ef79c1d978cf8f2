/*
 * Tap listener for the zoomable preview image: any single tap finishes the avatar preview
 * activity, wherever it lands.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.view.magicimageview.MagicImageViewAttacher;

class ImageTapFinishListener implements MagicImageViewAttacher.OnViewTapListener {
    final PreviewAvatorActivity activity;

    ImageTapFinishListener(PreviewAvatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        this.activity.finish();
    }
}
