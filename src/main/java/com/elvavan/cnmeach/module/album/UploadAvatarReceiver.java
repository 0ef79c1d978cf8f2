/*
 * Finishes replacing one of my album photos once the upload broadcast reports the new file ids. It
 * checks that the upload belongs to viewer.pendingPhoto, renames the cached thumbnail after the
 * new small id, and copies it under the large id. It then puts the photo at the camera or album
 * slot, rebuilds the pager, and asks for the profile to be uploaded. pendingPhoto is cleared at
 * the end, so a later broadcast for the same path is ignored.
 */
package com.elvavan.cnmeach.module.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.io.File;
import java.util.ArrayList;

import net.dalrira.Photo;

class UploadAvatarReceiver extends BroadcastReceiver {
    final ViewLargerPic viewer;

    UploadAvatarReceiver(ViewLargerPic viewLargerPic) {
        viewer = viewLargerPic;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil2.info("----------接收上传头像成功的广播");

        if (intent != null) {
            viewer.dismissLoadingProgress();

            String path = intent.getStringExtra("path");
            String lFileid = intent.getStringExtra("lFileid");
            String sFileid = intent.getStringExtra("sFileid");

            // A broadcast for another path, or one arriving with no pending photo, returns early
            // and leaves pendingPhoto as it is.
            if (TextUtils.isEmpty(path) || viewer.pendingPhoto == null || !viewer.pendingPhoto.getThumbnailPath().equals(path)) {
                return;
            }

            viewer.pendingPhoto.setPicFileid(lFileid);
            viewer.pendingPhoto.setThumbnailFileid(sFileid);
            // 更改缓存图片
            File f = new File(path);
            // When the file is missing, the ids are stored on pendingPhoto but the lists and pager
            // stay unchanged.
            if (f.exists()) {
                // Cached names are the bare ids: the thumbnail becomes ICON_PATH/bare(sFileid) and
                // a copy is made as ICON_PATH/bare(lFileid), so both ids resolve to local files.
                f.renameTo(new File(App.ICON_PATH + "/"
                        + App.getBareFileId(sFileid)));
                viewer.pendingPhoto.setThumbnailPath(App.ICON_PATH + "/" + App.getBareFileId(sFileid));
                viewer.pendingPhoto.setPicPath(viewer.pendingPhoto.getThumbnailPath());
                viewer.copyFile(new File(viewer.pendingPhoto.getThumbnailPath()), new File(App.ICON_PATH + "/" + App.getBareFileId(lFileid)), true);

                // takePos is cleared when it matches either slot being replaced.
                if (viewer.takePos != -1) {
                    if (viewer.takePos == viewer.cameraPos) {
                        viewer.takePos = -1;
                    } else if (viewer.takePos == viewer.pickPos) {
                        viewer.takePos = -1;
                    }
                }

                ArrayList<Photo> photos = new ArrayList<Photo>();
                //维护myVcard的photos
                photos.addAll(App.myVcard.getPhotos());

                try {
                    // cameraPos takes precedence over pickPos, and with neither set the photo is
                    // only appended to the copy. An out-of-range slot throws, the exception is
                    // caught here, and the rest of the update still runs.
                    if (viewer.cameraPos != -1) {
                        viewer.photos.set(viewer.cameraPos, viewer.pendingPhoto);
                        photos.set(viewer.cameraPos, viewer.pendingPhoto);
                        viewer.takingPhoto = true;
                    } else if (viewer.pickPos != -1) {
                        viewer.photos.set(viewer.pickPos, viewer.pendingPhoto);
                        photos.set(viewer.pickPos, viewer.pendingPhoto);
                        viewer.takingPhoto = true;
                    } else {
                        photos.add(viewer.pendingPhoto);
                    }
                } catch (Exception e) {
                }

                App.myVcard.setPhotos(viewer.photos);
                // A new adapter is built over viewer.photos and the page index is restored; the
                // title reads currentIndex + 1 over the card's picture count, for example "3/5"
                // for index 2 of 5.
                viewer.pagerAdapter = viewer.new PhotoPagerAdapter(viewer.getSupportFragmentManager(), viewer.photos);
                viewer.viewPager.setAdapter(viewer.pagerAdapter);
                viewer.viewPager.setCurrentItem(viewer.currentIndex);
                viewer.titleText.setText(viewer.currentIndex + 1 + "/" + App.myVcard.getNumofPic());

                //修改vAuthPos的值并刷新当前位置
                viewer.vAuthPos = App.myVcard.getvAuthPos();
                viewer.updateForPosition(viewer.currentIndex);

                App.myVcard.setPhotos(viewer.photos);
                viewer.sendBroadcast(new Intent(Events.ACTION_REQUEST_UPLOAD_MY_INFOMATION));

                ToastUtil2.getInstance().showCenterToast(viewer.getResources().getString(R.string.replace_photo_success));
            }

            // Cleared whether or not the file existed.
            viewer.pendingPhoto = null;
        }

    }


}
