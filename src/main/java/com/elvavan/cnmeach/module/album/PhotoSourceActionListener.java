/*
 * Carries out the action confirmed in a dialog for photo slot index, chosen by the type fixed at
 * construction. Type 0 opens the camera, 1 the gallery picker, 2 deletes the photo and 3 moves it
 * to first place. For 0 and 1 it stores the slot in PhotoActivity's pending fields right after the
 * launch call, so the index is there when the result comes back. The camera writes
 * pendingReplaceIndex and the gallery writes pendingAlbumIndex.
 */
package com.elvavan.cnmeach.module.album;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.util.MediaHelper;

class PhotoSourceActionListener implements DialogCallback {
    final PhotoActivity activity;
    final int type;
    final int index;

    PhotoSourceActionListener(PhotoActivity activity, int type, int index) {
        this.activity = activity;
        this.type = type;
        this.index = index;
    }

    @Override
    public void onConfirm() {
        // A type outside 0 to 3 does nothing.
        switch (type) {
            case 0:
                MediaHelper.takePhoto(activity, MediaHelper.REQUEST_TAKE_PHOTO);
                activity.pendingReplaceIndex = index;
                activity.pendingPickFlag = true;
                activity.pendingIndex = index;
                break;
            case 1:
                MediaHelper.selectPicture(activity, MediaHelper.REQUEST_SELECT_PICTURE);
                activity.pendingAlbumIndex = index;
                activity.pendingPickFlag = true;
                activity.pendingIndex = index;
                break;
            case 2:
                activity.deletePhotoAt(index);
                break;
            case 3:
                activity.moveToFirst(index);
                break;
        }
    }
}
