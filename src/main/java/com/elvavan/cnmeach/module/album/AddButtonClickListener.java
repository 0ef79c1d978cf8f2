package com.elvavan.cnmeach.module.album;

import android.view.View;

import com.elvavan.cnmeach.common.util.PhotoLimitUtils;

/**
 * Opens the add-photo panel unless the album already holds albumMaxCount photos.
 */
class AddButtonClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    AddButtonClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reaching or going over the limit shows the album-full notice and does not open the
        // panel.
        if (activity.photos.size() >= activity.albumMaxCount) {

            PhotoLimitUtils.showAlbumFull(activity, activity.albumMaxCount);
            return;
        }
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
