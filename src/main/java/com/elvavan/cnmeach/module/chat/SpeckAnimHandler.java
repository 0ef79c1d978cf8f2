/*
 * Shows and stops the left and right speaking animations in the chat screen, chosen by message. A
 * what of 1 starts a side picked by arg1. A what of 1102 stops the left side and 1104 stops the
 * right. Every case keeps speckLayout visible and hides only the one image.
 */
package com.elvavan.cnmeach.module.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.BitmapUtil;

class SpeckAnimHandler extends Handler {

    final ChatMain chatMain;

    SpeckAnimHandler(ChatMain chatMain) {

        this.chatMain = chatMain;
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // arg1 2 starts the left image and 4 starts the right; any other arg1 with what 1 does
            // nothing.
            if (msg.arg1 == 2) {
                chatMain.speckLayout.setVisibility(View.VISIBLE);
                chatMain.leftSpeckImage.setVisibility(View.VISIBLE);
                chatMain.leftSpeckImage.setBackgroundResource(R.drawable.chat_main_speck_bg);
                // start is called only when the animation is not already running, so a repeated
                // message does not restart it.
                if (!chatMain.leftAnimDrawable.isRunning()) {
                    chatMain.leftAnimDrawable.start();
                }
            } else if (msg.arg1 == 4) {

                chatMain.speckLayout.setVisibility(View.VISIBLE);
                // Showing the right side hides the left image, but its animation is not stopped
                // here.
                chatMain.leftSpeckImage.setVisibility(View.GONE);
                chatMain.rightSpeckImage.setVisibility(View.VISIBLE);

                // The right background is decoded from the resource and rounded with radius 5 on
                // every such message.
                Bitmap resImage = BitmapUtil.getRoundedCornerBitmap(BitmapUtil.decodeResource(chatMain.getResources(), R.drawable.chat_main_speck_bg, 1), 5F);
                chatMain.rightSpeckImage.setBackgroundDrawable(new BitmapDrawable(resImage));
                if (!chatMain.rightAnimDrawable.isRunning()) {
                    chatMain.rightAnimDrawable.start();
                }
            }
        } else if (msg.what == 1102) {
            // The left animation is stopped only if running, and its image hidden; the layout
            // itself stays visible.
            if (chatMain.leftAnimDrawable.isRunning()) {
                chatMain.leftAnimDrawable.stop();
            }
            chatMain.speckLayout.setVisibility(View.VISIBLE);
            chatMain.leftSpeckImage.setVisibility(View.GONE);
        } else if (msg.what == 1104) {
            if (chatMain.rightAnimDrawable.isRunning()) {
                chatMain.rightAnimDrawable.stop();
            }
            chatMain.speckLayout.setVisibility(View.VISIBLE);
            chatMain.rightSpeckImage.setVisibility(View.GONE);
        }
    }

}
