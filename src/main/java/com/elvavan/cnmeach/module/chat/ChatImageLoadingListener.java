/*
 * Image loader callback for ChatMain that logs each loading stage. Only a completed load has an
 * effect: it redraws whichever scene ChatMain currently holds in curScene. Failed and cancelled
 * loads are logged only, so the scene stays as it was.
 */
package com.elvavan.cnmeach.module.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ChatImageLoadingListener implements ImageLoadingListener {
    final ChatMain chatMain;

    ChatImageLoadingListener(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        LogUtil2.log("onLoadingStarted");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        LogUtil2.log("onLoadingFailed");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        LogUtil2.log("onLoadingComplete");
        // The scene is read when loading completes, not when it starts, so if curScene changed
        // meanwhile, the newer scene is the one shown.
        chatMain.showScene(chatMain.curScene);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        LogUtil2.log("onLoadingCancelled");
    }
}
