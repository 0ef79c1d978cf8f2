/*
 * Performs the same four slot actions as the confirm-callback version, but as a plain dialog click
 * listener that closes the dialog first. The action depends only on the type given at
 * construction, so every item in the dialog leads to the same action. Type 0 opens the camera, 1
 * the gallery, 2 deletes and 3 moves the photo first. For 0 and 1 the slot index is saved in the
 * activity's pending fields for the result handling.
 */
package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.MediaHelper;

class PhotoSourceClickListener implements DialogInterface.OnClickListener {
    final PhotoActivity activity;
    final AlertDialogUtil dialogUtil;
    final int type;
    final int index;

    PhotoSourceClickListener(PhotoActivity activity, AlertDialogUtil dialogUtil, int type, int index) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
        this.type = type;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogUtil.dismissDialog();
        // The clicked item which is never read here.
        switch (type) {
            case 0:
                MediaHelper.takePhoto(activity, MediaHelper.REQUEST_TAKE_PHOTO);
                // These fields are set after the camera request call returns and before any result
                // arrives. Reversing the order would not change what the result handling sees.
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
