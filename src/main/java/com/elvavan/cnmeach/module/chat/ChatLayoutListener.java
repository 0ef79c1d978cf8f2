/*
 * Detects the soft keyboard from layout resizes in ChatMain and pushes the result into ChatMain's
 * state and handler. Each resize scrolls the chat list to the bottom. It then either marks the
 * keyboard hidden and posts SHOW_DESK, or marks it shown, posts CHANGE_UI_SOFT_INPUT and applies
 * the shown state.
 */
package com.elvavan.cnmeach.module.chat;

import android.graphics.Rect;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.ResizeLayout;

class ChatLayoutListener implements ResizeLayout.OnResizeListener {
    final ChatMain chatMain;

    ChatLayoutListener(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void onResize(int width, int height, int oldWidth, int oldHeight) {
        Rect rect = new Rect();
        chatMain.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Height of the visible window below its top inset. For example, a screen_height of 1920
        // with rect.top at 75 gives 1845.
        int visibleHeight = App.screen_height - rect.top;
        chatMain.chatListView.scrollToBottom();
        // A layout as tall as the whole visible area means no keyboard covers it. With the numbers
        // above, a height of 1845 counts as hidden, while 1100 counts as shown.
        if (height == visibleHeight) {
            chatMain.isKeyboardShown = false;
            chatMain.applyKeyboardState(false);
            Message message = chatMain.mHandler.obtainMessage();
            message.what = ChatMain.SHOW_DESK;
            chatMain.mHandler.sendMessage(message);
        } else {
            chatMain.isKeyboardShown = true;
            Message message = chatMain.mHandler.obtainMessage();
            message.what = ChatMain.CHANGE_UI_SOFT_INPUT;
            chatMain.mHandler.sendMessage(message);
            chatMain.applyKeyboardState(true);
        }
    }
}
