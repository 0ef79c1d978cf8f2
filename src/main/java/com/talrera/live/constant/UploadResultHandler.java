/*
 * Turns the uploader's completion into a call on the caller's UploadCallback. A failed response or
 * an unreadable body reports the response status code through onError. A successful photo upload
 * reports an ImgThumbBean holding the file name and a 300 by 300 thumbnail URL.
 */
package com.talrera.live.constant;

import com.talrera.live.module.register.bean.ImgThumbBean;
import com.talrera.live.utils.log.DebugLog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the upload result for one file type and forwards it to the callback of the upload it
 * belongs to.
 */
class UploadResultHandler implements UpCompletionHandler {

    final UploadManager.UploadFileType fileType;
    final UploadManager.UploadCallback callback;

    /**
     * @param uploadFileType
     * @param callback
     */
    UploadResultHandler(UploadManager.UploadFileType uploadFileType, UploadManager.UploadCallback callback) {
        this.fileType = uploadFileType;
        this.callback = callback;
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
        if (responseInfo.isOK()) {
            try {
                DebugLog.error("上传返回：：：" + jsonObject.toString());
                // The key field of the response body holds the stored path; a missing key throws
                // JSONException, which is reported as an error with the response status code.
                String path = jsonObject.getString("key");
                DebugLog.error("上传成功============" + path);
                if (fileType == UploadManager.UploadFileType.PHOTO) {
                    //图片
                    //此处要去除图片路径
                    int index = path.lastIndexOf("/");
                    // Keeps only what follows the last slash: a/b/c.jpg gives c.jpg, and a path
                    // with no slash is kept whole because index is -1.
                    String imgUrl = path.substring(index + 1);
                    ImgThumbBean imgThumbBean = new ImgThumbBean();
                    int thumbWidth = 300;
                    int thumbHeight = 300;
                    //缩略图图片路径
                    String imgThumbUrl = String.format("%s?imageView2/1/w/%s/h/%s", imgUrl, thumbWidth, thumbHeight);
                    imgThumbBean.setImgUrl(imgUrl);
                    imgThumbBean.setImgThumb(imgThumbUrl);
                    //构建成返回成功的图片路径给页面显示
                    if (callback != null) {
                        callback.onResult(fileType, imgThumbBean);
                    }
                } else if (fileType == UploadManager.UploadFileType.AUDIO) {
                    //音频
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.onError(responseInfo.statusCode);
                }
            }

        } else {
            if (callback != null) {
                callback.onError(responseInfo.statusCode);
            }
        }
    }
}
