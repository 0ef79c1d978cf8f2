/*
 * On each layout resize, scrolls the chat to the bottom. When the new height differs from the
 * screen height minus the status bar, it posts CHANGE_UI_SOFT_INPUT.
 */
package com.elvavan.cnmeach.module.chat;

import android.graphics.Rect;
import android.os.Message;
import android.view.Window;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.ResizeLayout;

class SecretaryResizeListener implements ResizeLayout.OnResizeListener {
    final SecretaryActivity activity;
    SecretaryResizeListener(SecretaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int width, int height, int oldWidth, int oldHeight) {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        // The visible frame's top is taken as the status bar height. For example, a screen of 1920
        // with a top of 60 gives 1860, and any other height triggers the soft-input change.
        int statusHeight = rect.top;
        int maxheight = App.screen_height - statusHeight;
        activity.msgUtil.scrollToBottom();
        if (height != maxheight) {
            Message message = activity.handler.obtainMessage();
            message.what = SecretaryActivity.CHANGE_UI_SOFT_INPUT;
            activity.handler.sendMessage(message);
        }
    }
}
