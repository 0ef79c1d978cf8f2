/*
 * Handles the result broadcast of a photo upload for the NewPersonInfo screen, copying the
 * returned file ids into its user and its pending photo. The photo is finished only when the path
 * extra equals pendingPhoto's thumbnail path; results for any other path are left alone. After the
 * local file is renamed under App.ICON_PATH, isUploadingBackground decides whether the photo joins
 * the user's photo list or becomes the vcard background. pendingPhoto is cleared once a matching
 * result is handled.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

import java.io.File;

class AvatarUploadReceiver extends BroadcastReceiver {
    final NewPersonInfo personInfo;

    AvatarUploadReceiver(NewPersonInfo newPersonInfo) {
        personInfo = newPersonInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Progress is dismissed for any non-null intent, before the extras are checked, so an
            // empty result still ends the loading state.
            personInfo.dismissLoadingProgress();
            String path = intent.getStringExtra("path");
            String lFileid = intent.getStringExtra("lFileid");
            String sFileid = intent.getStringExtra("sFileid");
            // The avatar fields on user change only while this screen is the top activity, but the
            // photo handling below runs either way.
            if (ActivityManager.getActivityManager().isActivityOnTop(
                    personInfo)) {
                personInfo.user.setSmall_avatar(sFileid);
                personInfo.user.setLarge_avatar(lFileid);
                personInfo.user.setPicindex("0");
            }
            if (!StringUtil.isNullOrEmpty(path)) {
                if (personInfo.pendingPhoto != null
                        && personInfo.pendingPhoto.getThumbnailPath().equals(path)) {
                    personInfo.pendingPhoto.setPicFileid(lFileid);
                    personInfo.pendingPhoto.setThumbnailFileid(sFileid);
                    File pathFile = new File(path);
                    // If the local file is gone, the ids are still set on pendingPhoto, but there
                    // is no rename, no list add and no broadcast.
                    if (pathFile.exists()) {
                        pathFile.renameTo(new File(App.ICON_PATH + "/"
                                + App.getBareFileId(sFileid)));
                        personInfo.pendingPhoto.setThumbnailPath(App.ICON_PATH + "/"
                                + App.getBareFileId(sFileid));
                        personInfo.pendingPhoto.setPicPath(personInfo.pendingPhoto
                                .getThumbnailPath());
                        personInfo.syncPhotoFiles(new File(
                                        personInfo.pendingPhoto.getThumbnailPath()),
                                new File(App.ICON_PATH + "/"
                                        + App.getBareFileId(lFileid)), true);
                        // The flag is reset in this branch so the next upload takes the photo list
                        // path again.
                        if (!personInfo.isUploadingBackground) {
                            personInfo.user.getPhotos().add(
                                    personInfo.pendingPhoto);
                            personInfo.loadLargeAvatar();
                            personInfo.sendBroadcast(new Intent(
                                    Events.ACTION_REQUEST_UPLOAD_MY_PHOTOS));
                        } else {
                            personInfo.isUploadingBackground = false;
                            App.myVcard.setIconBackground(lFileid);
                            personInfo.saveMyVcard(App.myVcard);
                            personInfo.sendBroadcast(new Intent(
                                    Events.ACTION_REQUEST_SET_MY_BACKGROUND));
                        }
                    }
                    personInfo.pendingPhoto = null;
                }
            }
        }
    }
}
