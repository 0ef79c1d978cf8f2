/*
 * Save button that copies the viewed picture into the device gallery. It prefers the cached file
 * for the viewer's fileId under App.IMAGE_PATH and falls back to the path given at construction.
 * It saves only when one of them resolves.
 */
package com.elvavan.cnmeach.module.album;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.ImageSaver;

import java.io.File;

class SaveToGalleryListener implements View.OnClickListener {
    final ViewLargerPic viewer;
    final String path;

    SaveToGalleryListener(ViewLargerPic viewLargerPic, String filePath) {
        viewer = viewLargerPic;
        path = filePath;
    }

    @Override
    public void onClick(View v) {
        String bareThumbnailId = null;
        String mPath = null;

        bareThumbnailId = App.getBareFileId(viewer.fileId);
        mPath = App.getLocalFileByFileId(App.IMAGE_PATH, bareThumbnailId);

        // The fallback path is used only when it is non-empty and the file exists on disk.
        if (mPath == null) {
            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                if (f.exists()) {
                    mPath = path;
                }
            }
        }

        if (mPath != null) {
            bareThumbnailId = App.getBareFileId(viewer.fileId);
            if (bareThumbnailId != null) {
                // The toast follows the save call directly; when no file or bare id is found, the
                // click does nothing visible.
                ImageSaver.saveToGallery(viewer, mPath, bareThumbnailId);
                ToastUtil2.getInstance().showCustomToast(viewer.getString(R.string.string_pic_save_to_gallery));
            }
        }

    }
}
