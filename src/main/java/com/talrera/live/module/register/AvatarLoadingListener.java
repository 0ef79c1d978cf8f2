package com.talrera.live.module.register;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 第三方头像下载好后存成图片文件并上传
 */
class AvatarLoadingListener extends SimpleImageLoadingListener {

    final RegisterLogic logic;

    AvatarLoadingListener(RegisterLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null) {
            return;
        }
        File file = PhotoFileCreator.createPhotoFile(logic.context);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            loadedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // 已关闭
                }
            }
        }
        logic.photoFile = file;
        logic.uploadPhoto(file.getAbsolutePath());
    }
}
