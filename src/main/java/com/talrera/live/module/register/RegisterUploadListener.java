/*
 * Receives UploadManager photo upload results for RegisterLogic, logs both image URLs, and passes
 * an ImgThumbBean result to saveAvatar; upload errors are ignored.
 */
package com.talrera.live.module.register;

import com.talrera.live.constant.UploadManager;
import com.talrera.live.module.register.bean.ImgThumbBean;
import com.talrera.live.utils.log.DebugLog;

class RegisterUploadListener implements UploadManager.UploadCallback {

    final RegisterLogic logic;

    RegisterUploadListener(RegisterLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onResult(UploadManager.UploadFileType fileType, Object result) {
        // instanceof already rejects null, so any result that is not an ImgThumbBean is dropped
        // silently.
        if (result != null && result instanceof ImgThumbBean) {
            ImgThumbBean imgThumbBean = (ImgThumbBean) result;

            DebugLog.error("大图：：：  =======  " + imgThumbBean.getImgUrl());
            DebugLog.error("小图：：：  =======  " + imgThumbBean.getImgThumb());

            logic.saveAvatar(imgThumbBean);

        }
    }

    @Override
    public void onError(int resultCode) {
    }
}
