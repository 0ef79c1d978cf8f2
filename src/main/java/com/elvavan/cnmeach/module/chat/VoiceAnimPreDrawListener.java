/*
 * Syncs a voice message's animation with playback just before the view draws. If audio is playing
 * for this message id, it starts the animation and records the message as the current voice
 * message; otherwise it stops the animation if it is running.
 */
package com.elvavan.cnmeach.module.chat;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.elvavan.cnmeach.common.util.ChatMsgUtil.ViewHolder;

import net.dalrira.Message;

class VoiceAnimPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ChatAdapter adapter;
    final Message message;
    final AnimationDrawable drawable;
    final ViewHolder holder;
    /**
     * Counts the handled pre-draws. The check runs only while the count is 0, so it happens once
     * per listener.
     */
    int drawCount;
    VoiceAnimPreDrawListener(ChatAdapter adapter,
                             Message message, AnimationDrawable drawable, ViewHolder holder){
        this.adapter = adapter;
        this.message = message;
        this.drawable = drawable;
        this.holder = holder;
        this.drawCount = 0;
    }

    @Override
    public boolean onPreDraw() {
        if (drawCount <= 0) {
            drawCount++;
            if (adapter.chatMsgUtil.video.isPlayAudio()
                    && adapter.chatMsgUtil.video.getViewId().equals(message
                    .getMsgId())) {
                Log.i("voice", "msgId:" + message.getMsgId() + ";viewId:"
                        + adapter.chatMsgUtil.video.getViewId());
                drawable.start();
                adapter.chatMsgUtil.currentVoiceMsg = message;
            } else {
                if (drawable.isRunning())
                    adapter.stopAnim(holder, drawable);
            }
        }

        // Returning true lets every draw proceed, including later ones that skip the check.
        return true;
    }
}
