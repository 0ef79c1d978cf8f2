/*
 * Saves the picture shown in ViewLargerPic to the gallery. It first looks for a cached file under
 * IMAGE_PATH by the bare id of pic.fileId, and falls back to fileUrl when that names an existing
 * local file. It then saves under the bare id and shows a toast.
 */
package com.elvavan.cnmeach.module.album;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.ImageSaver;

import java.io.File;

class SavePictureClickListener implements View.OnClickListener {
    final ViewLargerPic pic;
    final String fileUrl;

    SavePictureClickListener(ViewLargerPic pic, String fileUrl) {
        this.pic = pic;
        this.fileUrl = fileUrl;
    }

    @Override
    public void onClick(View v) {
        String tempFileId = App.getBareFileId(pic.fileId);
        String fileName = App.getLocalFileByFileId(App.IMAGE_PATH, tempFileId);
        // The fallback applies only when the cache lookup returned null, fileUrl is non-empty and
        // the file exists.
        if (fileName == null && !TextUtils.isEmpty(fileUrl) && new File(fileUrl).exists()) {
            fileName = fileUrl;
        }

        if (fileName != null) {
            String fileId = App.getBareFileId(pic.fileId);
            // With a null bare id nothing is saved and no toast appears, even when a file was
            // found.
            if (fileId != null) {
                ImageSaver.saveToGallery(pic, fileName, fileId);
                ToastUtil2.getInstance().showCustomToast(pic.getString(R.string.string_pic_save_to_gallery));
            }
        }
    }
}
