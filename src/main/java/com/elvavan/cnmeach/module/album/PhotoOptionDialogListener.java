/*
 * Button listener for the photo option dialog in the large viewer, offering retake with the
 * camera, replace from the album, action 2 through dispatchAction, or close. The first three are
 * refused with a toast when the photo is the current avatar.
 */
package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PhotoOptionDialogListener implements DialogInterface.OnClickListener {
    final ViewLargerPic viewer;
    final AlertDialogUtil dialog;
    final int position;

    PhotoOptionDialogListener(ViewLargerPic viewLargerPic, AlertDialogUtil dialogUtil, int index) {
        viewer = viewLargerPic;
        dialog = dialogUtil;
        position = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismissed before any branch, so the dialog closes even when a toast refuses the action
        // or the index matches no case.
        dialog.dismissDialog();
        switch (which) {
            // 重拍
            case 0:
                // The avatar index comes from myVcard.getPicindex(), and an unparseable value
                // counts as 0, so the first photo is then treated as the avatar.
                if (position == NumberParseUtil.parseIntOrDefault(App.myVcard.getPicindex(), 0)) {
                    ToastUtil2.getInstance().showCenterLayoutToast(viewer.getString(R.string.string_has_set_avator));
                } else {
                    viewer.replaceByCamera(position);// 点击照相, 重新拍照替补
                }
                break;
            // 从相册中选择
            case 1:
                if (position == NumberParseUtil.parseIntOrDefault(App.myVcard.getPicindex(), 0)) {
                    ToastUtil2.getInstance().showCenterLayoutToast(viewer.getString(R.string.string_has_set_avator));
                } else {
                    viewer.replaceByPicture(position);
                }
                break;
            case 2:
                if (position == NumberParseUtil.parseIntOrDefault(App.myVcard.getPicindex(), 0)) {
                    ToastUtil2.getInstance().showCenterLayoutToast(viewer.getString(R.string.string_has_set_avator));
                } else {
                    viewer.dispatchAction(2, position);
                }
                break;
            case 3:
                dialog.dismissDialog();
                break;
        }
    }
}
