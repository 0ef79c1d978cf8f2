/*
 * Does the same work as the DialogInterface-based avatar listener, but is driven by
 * DialogItemClickListener and an AlertDialogCreator. For items 0 to 2 it does not close the dialog
 * itself. An item whose position equals the current avatar index, parsed from App.myVcard with 0
 * as the fallback, only gets a toast. Other positions are made first through onSetFirstPhoto, or
 * are handed to dispatchPhotoAction(2, position) for item 2.
 */
package com.elvavan.cnmeach.module.album;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class AvatarOptionListener implements DialogItemClickListener {
    final PhotoActivity activity;
    final int position;
    final AlertDialogCreator creator;

    AvatarOptionListener(PhotoActivity activity, int position, AlertDialogCreator creator) {
        this.activity = activity;
        this.position = position;
        this.creator = creator;
    }

    @Override
    public void onItemClick(int which) {
        switch (which) {
            case 0:
                // The flag is set before the avatar check, so it is true even when only the toast
                // is shown.
                activity.longClickFlag = true;
                if (position == NumberParseUtil.parseIntOrDefault(App.myVcard.getPicindex(), 0)) {
                    ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_has_set_avator));
                } else {
                    // The analytics event is sent only when the avatar will really change. Item 0
                    // tags it with the camera category, and item 1 tags it with the gallery one.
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
                // Example: an unparseable picindex reads as 0, so position 0 is refused here while
                // any other position goes to the activity.
                if (position == NumberParseUtil.parseIntOrDefault(App.myVcard.getPicindex(), 0)) {
                    ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_has_set_avator));
                } else {
                    activity.dispatchPhotoAction(2, position);
                }
                break;
            // Only this item calls dismissDialog in this listener.
            case 3:
                creator.dismissDialog();
                break;
        }
    }
}
