/*
 * Confirm callback for a dialog on ViewLargerPic that applies one action to the photo at index.
 * Action 0 launches the camera, 1 the picture picker, 2 deletes the photo and 3 moves it to first;
 * any other value does nothing.
 */
package com.elvavan.cnmeach.module.album;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.util.MediaHelper;

class LargerPicActionListener implements DialogCallback {
    final ViewLargerPic pic;
    final int actionType;
    final int index;

    LargerPicActionListener(ViewLargerPic pic, int actionType, int index) {
        this.pic = pic;
        this.actionType = actionType;
        this.index = index;
    }

    @Override
    public void onConfirm() {
        switch (actionType) {
            case 0:
                MediaHelper.takePhoto(pic, MediaHelper.REQUEST_TAKE_PHOTO);
                // The slot index and the takingPhoto flag are stored on pic after the launch call,
                // so they outlive this listener.
                pic.cameraPos = index;
                pic.takingPhoto = true;
                pic.takePos = index;
                break;
            case 1:
                MediaHelper.selectPicture(pic, MediaHelper.REQUEST_SELECT_PICTURE);
                pic.pickPos = index;
                pic.takingPhoto = true;
                pic.takePos = index;
                break;
            case 2:
                pic.deletePhoto(index);
                break;
            case 3:
                pic.moveToFirst(index);
                break;
            default:
                break;
        }
    }
}
