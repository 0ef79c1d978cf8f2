/*
 * Smile picker callback. It acts only when the pagetype inherited from SmileCallBack is 2; there
 * it inserts the chosen smile into ChatMain's input and logs an analytics event carrying the smile
 * id as text.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.util.SmileCallBack;
import com.elvavan.cnmeach.common.util.UmengUtils;

class SmileSelectCallBack extends SmileCallBack {
    final ChatMain chatMain;

    SmileSelectCallBack(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void getSmileID(int smileId) {
        // Any other page type falls to default and is ignored.
        switch (pagetype) {
            default:
                break;

            case 2:
                chatMain.insertSmile(smileId);
                UmengUtils.onEvent(chatMain, "SELECT_SMILY", new String[]{
                        "\u8868\u60C5ID"
                }, new String[]{
                        (new StringBuilder()).append("").append(smileId).toString()
                });
                break;
        }
    }
}
