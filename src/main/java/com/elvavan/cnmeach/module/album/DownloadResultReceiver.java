/*
 * Applies download and photo-list broadcasts to the large-picture viewer: it records downloaded
 * paths on matching photos, decodes a finished attachment into the picture view, hides the picture
 * on failure, and swaps in a new photo list.
 */
package com.elvavan.cnmeach.module.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;

import java.util.ArrayList;

import net.dalrira.Photo;

class DownloadResultReceiver extends BroadcastReceiver {
    final ViewLargerPic viewer;

    DownloadResultReceiver(ViewLargerPic viewLargerPic) {
        viewer = viewLargerPic;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            // Only the first photo whose picFileid equals the broadcast file id gets the path;
            // nothing changes when no id matches or the list is null.
            if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
                String downloadedPath = intent.getStringExtra("path");
                String downloadedFileId = intent.getStringExtra("fileid");


                if (viewer.photos != null) {
                    for (int i = 0; i < viewer.photos.size(); i++) {
                        if (viewer.photos.get(i).getPicFileid().equals(downloadedFileId)) {
                            viewer.photos.get(i).setPicPath(downloadedPath);
                            break;
                        }
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_SUCCESS)) {
                String path = intent.getStringExtra("path");
                // The previous bitmap is released before decoding the new one, so two full images
                // are not held at once.
                if (viewer.bitmap != null && !viewer.bitmap.isRecycled()) {
                    viewer.bitmap.recycle();
                    viewer.bitmap = null;
                }

                try {
                    // If decoding throws, the done button keeps its state and picView keeps its
                    // old image.
                    viewer.bitmap = BitmapUtil.decodeFile(path, 1);
                    viewer.doneButton.setEnabled(true);
                    viewer.picView.setImageBitmap(viewer.bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not decoding succeeded; the picture is then made visible and the
                // progress indicator closed.
                viewer.measureBitmap(viewer.bitmap);
                viewer.picView.setVisibility(View.VISIBLE);
                viewer.dismissLoadingProgress();
            } else if (action.equals(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_FAIL)) {// 下载失败

                viewer.picView.setVisibility(View.GONE);
                viewer.dismissLoadingProgress();
            } else if (Events.NOTIFY_UI_GET_USER_PHOTO_LIST.equals(action)) {
                ArrayList<Photo> serializable = (ArrayList<Photo>) intent.getSerializableExtra("list");
                viewer.photos = serializable;
                // The viewer rebuilds its pages from the list just assigned.
                viewer.reinitViews();

            } else {
                // Any other action is handled like a failed download.
                viewer.picView.setVisibility(View.GONE);
                viewer.dismissLoadingProgress();

            }
        }
    }
}
