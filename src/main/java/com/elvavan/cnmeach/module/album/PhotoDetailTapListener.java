/*
 * Forwards photo taps from the attacher to the fragment's tap callback, which it reads at tap
 * time. The tap coordinates are ignored, and nothing happens when no callback is set.
 */
package com.elvavan.cnmeach.module.album;

import android.view.View;

import com.elvavan.cnmeach.common.view.magicimageview.MagicImageViewAttacher;

class PhotoDetailTapListener implements MagicImageViewAttacher.PhotoTapListener {
    final PhotoDetailFragment fragment;

    PhotoDetailTapListener(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (fragment.tapListener != null) {
            fragment.tapListener.onPhotoTapListener();
        }

    }
}
