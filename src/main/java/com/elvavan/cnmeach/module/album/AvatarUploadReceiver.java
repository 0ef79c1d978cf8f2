/*
 * Handles the broadcast sent when an avatar upload finishes and folds the uploaded photo into the
 * state of the owning PhotoActivity. When the broadcast's path matches the thumbnail path of the
 * activity's pending photo, it stores the returned large and small file ids on that photo. It
 * renames the local file after the small id and copies it under the large id. It then places the
 * photo at the pending replace or album slot, or appends it, in both the activity list and a copy
 * of the vcard photo list. Whether or not anything matched, it then updates the photo count unless
 * a long-click action is under way, and refreshes the screen.
 */
package com.elvavan.cnmeach.module.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;

import java.io.File;
import java.util.ArrayList;

import net.dalrira.Photo;

class AvatarUploadReceiver extends BroadcastReceiver {
    final PhotoActivity activity;

    AvatarUploadReceiver(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil2.debug("----------接收上传头像成功的广播");
        if (intent != null) {
            // The progress indicator is hidden before any matching, so it closes even when the
            // broadcast does not belong to the pending photo.
            activity.dismissLoadingProgress();
            String path = intent.getStringExtra("path");
            String lFileid = intent.getStringExtra("lFileid");
            String sFileid = intent.getStringExtra("sFileid");

            // Only a broadcast whose path equals the pending thumbnail path changes photo state;
            // on a mismatch pendingPhoto is left set, because it is cleared only inside this
            // branch.
            if (!TextUtils.isEmpty(path) && activity.pendingPhoto!=null && activity.pendingPhoto.getThumbnailPath().equals(path)) {
                activity.pendingPhoto.setPicFileid(lFileid);
                activity.pendingPhoto.setThumbnailFileid(sFileid);
                File file = new File(path);
                if (file.exists()) {
                    // After the rename, the thumbnail lives at ICON_PATH plus the bare small id,
                    // and the photo's thumbnail and picture paths are both pointed at that name.
                    file.renameTo(new File(App.ICON_PATH + "/" + App.getBareFileId(sFileid)));
                    activity.pendingPhoto.setThumbnailPath(App.ICON_PATH + "/" + App.getBareFileId(sFileid));
                    activity.pendingPhoto.setPicPath(activity.pendingPhoto.getThumbnailPath());

                    // The same image is copied under the bare large id, so a local file exists
                    // under each of the two returned ids.
                    activity.copyFile(new File(activity.pendingPhoto.getThumbnailPath()),
                            new File(App.ICON_PATH + "/" + App.getBareFileId(lFileid)), true);
                    // 如果此时更换了下标的位置必须重新获取最新下标
                    if (activity.pendingIndex != -1) {
                        if (activity.pendingIndex == activity.pendingReplaceIndex || activity.pendingIndex == activity.pendingAlbumIndex) {
                            activity.pendingIndex = -1;
                        }
                    }

                    // A working copy of the vcard photos is edited here and stored back into the
                    // vcard further down.
                    ArrayList<Photo> photos = new ArrayList<Photo>();
                    photos.addAll(App.myVcard.getPhotos());
                    // Any exception from set, for example an index past the end of a list, is
                    // swallowed, and the lists and pendingPickFlag keep whatever state they
                    // reached.
                    try {
                        if (activity.pendingReplaceIndex!=-1) {
                            activity.photos.set(activity.pendingReplaceIndex, activity.pendingPhoto);
                            photos.set(activity.pendingReplaceIndex, activity.pendingPhoto);
                            // pendingPickFlag marks that an existing slot was filled, which stops
                            // the photo being appended to the activity list below.
                            activity.pendingPickFlag = true;
                        } else if (activity.pendingAlbumIndex!=-1) {
                            activity.photos.set(activity.pendingAlbumIndex, activity.pendingPhoto);
                            photos.set(activity.pendingAlbumIndex, activity.pendingPhoto);
                            activity.pendingPickFlag = true;
                        } else {
                            photos.add(activity.pendingPhoto);
                        }
                    } catch (Exception e) {
                    }
                    activity.pendingAlbumIndex = -1;
                    activity.pendingReplaceIndex = -1;
                    activity.pendingIndex = -1;
                    // Example: with pendingReplaceIndex 2, slot 2 is overwritten in both lists and
                    // nothing is appended; with both indices at -1, the photo is appended to the
                    // vcard copy here and to the activity list below.
                    if (!activity.pendingPickFlag)
                        activity.photos.add(activity.pendingPhoto);
                    // The verified-photo index is recomputed from the updated list before that
                    // list is stored in the vcard.
                    activity.pendingCameraIndex = activity.findVauthPhotoIndex(photos);
                    App.myVcard.setPhotos(photos);
                    photos.clear();
                    activity.photoChanged = true;
                    activity.photoAdapter.notifyDataSetChanged();
                    // The flag is cleared so the next upload starts without a pending slot.
                    activity.pendingPickFlag = false;
                }
                activity.pendingPhoto = null;
            }
        }
        // A long-click action leaves the photo count as it is; the flag is reset after each
        // broadcast, so it affects only one upload.
        if (!activity.longClickFlag) {
            activity.photoCount++;
            activity.updatePhotoCount();
        }
        activity.longClickFlag = false;
        activity.refreshAfterUpload();
    }
}
