/*
 * Receives the outcome of uploading a message's file through QiniuUtil. On success, the message
 * and the returned URL go to service.handleUploadResult; a failure is ignored.
 */
package net.calnovan;

import com.elvavan.cnmeach.common.util.QiniuUtil;

import net.dalrira.Message;

class MessageUploadCallback implements QiniuUtil.UploadCallback {

    final TalreraService service;

    final Message message;

    MessageUploadCallback(TalreraService service, Message message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String url) {
        service.handleUploadResult(message, url);
    }
}
