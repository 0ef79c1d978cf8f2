/*
 * On any touch, posts CHANGE_UI_HIDE_LAYOUT to the handler and hides outClickLayout at once.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

class SecretaryTouchListener implements View.OnTouchListener {
    final SecretaryActivity activity;
    SecretaryTouchListener(SecretaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Message message = activity.handler.obtainMessage();
        message.what = SecretaryActivity.CHANGE_UI_HIDE_LAYOUT;
        activity.handler.sendMessage(message);
        activity.outClickLayout.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the touched view still handles it.
        return false;
    }
}
