/*
 * Handles the option list shown for one of my photos in the large viewer: retake with the camera,
 * replace from the album, action 2 through dispatchAction, or close. The first three are refused
 * with a toast when the photo is the current avatar.
 */
package com.elvavan.cnmeach.module.album;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PhotoOptionCallback implements DialogItemClickListener {
    final AlertDialogCreator dialog;
    final int position;
    final ViewLargerPic viewer;


    PhotoOptionCallback(ViewLargerPic viewLargerPic, int index, AlertDialogCreator dialogCreator) {
        viewer = viewLargerPic;
        position = index;
        dialog = dialogCreator;
    }

    @Override
    public void onItemClick(int which) {
        // Indexes outside 0 to 3 do nothing, and only item 3 calls dismissDialog in this callback.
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
                    // The same avatar guard as items 0 and 1 applies before the viewer handles
                    // action 2 for this position.
                    viewer.dispatchAction(2, position);
                }
                break;
            case 3:
                dialog.dismissDialog();
                break;
        }
    }
}
