/*
 * Handles the reply to the token request made by UploadManager.upload. Given a valid token, it
 * continues the same upload through uploadFile with the file path, type and callback it was built
 * with. A failed request is reported to the callback as -1.
 */
package com.talrera.live.constant;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talrera.live.utils.log.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class UploadTokenCallback extends RequestCallBack<String> {

    final UploadManager owner;
    final String filePath;
    final UploadManager.UploadFileType fileType;
    final UploadManager.UploadCallback callback;

    UploadTokenCallback(UploadManager uploadManager, String filePath, UploadManager.UploadFileType uploadFileType,
            UploadManager.UploadCallback callback) {
        this.owner = uploadManager;
        this.filePath = filePath;
        this.fileType = uploadFileType;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (response != null) {
            String result = response.result;
            DebugLog.error("获取七牛token返回成功：： " + result);
            try {
                // The body must be JSON with an integer code and, for code 1, a string token; a
                // parse failure is printed and goes no further.
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                // Only code 1 proceeds to upload; any other code is reported to the callback as an
                // error.
                if (code == 1) {
                    String token = object.getString("token");
                    DebugLog.error("七牛token  " + token);
                    owner.uploadFile(filePath, fileType, token, callback);
                } else if (callback != null) {
                    callback.onError(code);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (callback != null) {
            // -1 marks a failed request, apart from the server codes passed on from onSuccess.
            callback.onError(-1);
        }
    }
}
