/*
 * Dialog button listener that closes the dialog held by its AlertDialogUtil helper and then
 * applies one action to the photo at index in ViewLargerPic. The action codes are the same as in
 * LargerPicActionListener: 0 takes a photo, 1 picks a picture, 2 deletes and 3 moves to first.
 */
package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.MediaHelper;

class LargerPicDialogClickListener implements DialogInterface.OnClickListener {
    final ViewLargerPic pic;
    final AlertDialogUtil dialog;
    final int actionType;
    final int index;

    LargerPicDialogClickListener(ViewLargerPic pic,AlertDialogUtil dialog, int actionType, int index) {
        this.pic = pic;
        this.dialog = dialog;
        this.actionType = actionType;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the switch, so it closes for every action code, including
        // unknown ones.
        this.dialog.dismissDialog();
        switch (actionType) {
            case 0:
                MediaHelper.takePhoto(pic, MediaHelper.REQUEST_TAKE_PHOTO);
                // The camera and picker branches record the slot in their own position field as
                // well as in takePos, and set takingPhoto, after starting the request.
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
