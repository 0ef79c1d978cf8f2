/*
 * Does the receive-side work for one message on the receive executor: stamps the local receive
 * time, sends a receipt, starts a download for audio messages, then hands the message to dispatch.
 */
package com.talrera.live.module.chat.utils;

import com.talrera.live.utils.log.LogUtils;
import com.talrera.live.xmpp.packet.Message;

class ReceiveMessageTask implements Runnable {
    final MessageHandler handler;
    final Message message;

    ReceiveMessageTask(MessageHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        LogUtils.jLog().e("接收到消息");
        // Null and error-type messages are dropped here: no receipt, no download, no dispatch.
        if (null != message && message.getType() != Message.Type.error) {
            //设置接收时间
            message.setTime(System.currentTimeMillis() + "");
            //发送回执
            handler.sendReceipt(message);

            if (message.getType() == Message.Type.groupchat) {
                //TODO 这是群聊消息
            } else {
                //TODO 正常发送消息
            }
            // An audio message is dispatched now and again once its download succeeds, so
            // receivers can see it twice.
            Message.NewsType newtype = Message.NewsType.fromString(message.getNewstype());
            if (newtype == Message.NewsType.audio) {
                //判断是否有语言消息
                if (null != message.getBody()) {
                    //TODO 保存语音到本地

                    handler.downloadVoice(message);
                }
            }

            //具体的解析逻辑,在具体实现者中利用MessageReceiver接口来模拟代理实现
            MessageHandler.dispatchMessage(message);
        }
    }
}
