/*
 * Opens PhotoActivity for the viewed user's album when the signed-in user has at least one photo;
 * with none, the screen's upload-avatar dialog is shown instead.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.album.PhotoActivity;

class OpenPhotoGalleryClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    OpenPhotoGalleryClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        // The check reads App.myVcard, the signed-in user, not the viewed mUser.
        if (App.myVcard.getPhotos().size() > 0) {
            Intent intent = new Intent(friendInfo, PhotoActivity.class);
            intent.putExtra("isMyIcon", false);
            intent.putExtra("user", friendInfo.mUser);
            friendInfo.startMyActivity(intent);
        } else {
            friendInfo.showUploadAvatarDialog();
        }
    }
}
