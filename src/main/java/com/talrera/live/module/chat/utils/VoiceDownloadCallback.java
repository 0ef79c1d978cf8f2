/*
 * Completes an audio message after its voice file downloads: records the local path on the
 * message, updates its row in the sender's table with the body, and dispatches it again to
 * receivers.
 */
package com.talrera.live.module.chat.utils;

import com.talrera.live.utils.log.LogUtils;
import com.talrera.live.xmpp.packet.Message;

import java.io.File;

class VoiceDownloadCallback implements VoiceDownloader.DownloadCallback {
    final MessageHandler handler;
    final Message message;

    VoiceDownloadCallback(MessageHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onSuccess(File file) {
        LogUtils.jLog().e("doload voice file = " + file.getAbsolutePath());
        //下载成功 修改数据库
        message.setTempPath(file.getAbsolutePath());
        handler.database.updateWithBody(message, MessageHandler.getTableName(message.getFrom()));

        MessageHandler.dispatchMessage(message);
    }

    @Override
    public void onError(Exception e) {

    }
}
