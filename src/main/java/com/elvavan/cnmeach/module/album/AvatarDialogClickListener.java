/*
 * Handles the choice made in an avatar options dialog for the photo at a fixed grid position. It
 * closes the dialog first. For items 0 to 2 it shows a toast and stops when that position already
 * equals the current avatar index, and otherwise asks PhotoActivity to make the photo first or to
 * dispatch action 2. The avatar index is read from App.myVcard as a string and falls back to 0
 * when it cannot be parsed, so position 0 then counts as the avatar.
 */
package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class AvatarDialogClickListener implements DialogInterface.OnClickListener {
    final PhotoActivity activity;
    final AlertDialogUtil dialogUtil;
    final int position;

    AvatarDialogClickListener(PhotoActivity activity, AlertDialogUtil dialogUtil, int position) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogUtil.dismissDialog();
        // Items 0 and 1 differ only in the category label sent with the UPLOAD_PHOTO analytics
        // event, and both end in onSetFirstPhoto.
        switch (which) {
            case 0:
                activity.longClickFlag = true;
                // Example: with picindex "3", position 3 gets the already-set toast while position
                // 5 goes on to onSetFirstPhoto.
                if (position == NumberParseUtil.parseIntOrDefault(App.myVcard.getPicindex(), 0)) {
                    ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_has_set_avator));
                } else {
                    UmengUtils.onEvent(activity, "UPLOAD_PHOTO", new String[]{"界面", "类别"}, new String[]{"我的头像界面", "拍照"});
                    activity.onSetFirstPhoto(position);
                    activity.longClickFlag = true;
                }
                break;
            case 1:
                activity.longClickFlag = true;
                if (position == NumberParseUtil.parseIntOrDefault(App.myVcard.getPicindex(), 0)) {
                    ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_has_set_avator));
                } else {
                    UmengUtils.onEvent(activity, "UPLOAD_PHOTO", new String[]{"界面", "类别"}, new String[]{"我的头像界面", "本地图库"});

                    activity.onSetFirstPhoto(position);
                }
                break;
            case 2:
                // Item 2 sends no analytics event and does not touch longClickFlag. It passes
                // action 2 with the position to the activity.
                if (position == NumberParseUtil.parseIntOrDefault(App.myVcard.getPicindex(), 0)) {
                    ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_has_set_avator));
                } else {
                    activity.dispatchPhotoAction(2, position);
                }
                break;
            // Item 3 only closes the dialog and changes no state.
            case 3:
                dialogUtil.dismissDialog();
                break;
        }
    }
}
