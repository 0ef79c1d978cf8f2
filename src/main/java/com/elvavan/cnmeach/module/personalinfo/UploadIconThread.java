/*
 * Saves a new icon bitmap and requests its upload on a background thread. The bitmap is compressed
 * into a file under App.ICON_PATH named by the current millisecond time, a broadcast carries the
 * file's path and name, and a Photo pointing at that file is left in the screen's pendingPhoto.
 * The bitmap is recycled at the end, so callers must not draw it afterwards. An exception is
 * printed and ends the run, leaving the later steps undone.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;

import java.io.File;

import net.dalrira.Photo;

class UploadIconThread extends Thread {
    final IconBitmapCallback owner;
    final Bitmap bitmap;

    UploadIconThread(IconBitmapCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    public void run() {
        try {
            String name = System.currentTimeMillis() + "";
            File picFile = new File(App.ICON_PATH + "/" + name);
            Uri curImageUri = Uri.fromFile(picFile);

            // The file is written before the broadcast, because the broadcast carries only its
            // path.
            BitmapUtil.compressBitmap(owner.personInfo.getApplicationContext(), bitmap,
                    curImageUri);

            Intent intent = new Intent(
                    Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER);
            intent.putExtra("path", picFile.getAbsolutePath());
            intent.putExtra("name", name);
            owner.personInfo.sendBroadcast(intent);

            Photo photo = new Photo();
            photo.setThumbnailPath(picFile.getAbsolutePath());
            photo.setPicPath(picFile.getAbsolutePath());

            // Assigned from this worker thread, not from the UI thread.
            owner.personInfo.pendingPhoto = photo;

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
