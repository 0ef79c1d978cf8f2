/*
 * Handles the avatar entry of a popup. It closes the popup, logs an analytics event, and asks the
 * list item's handler to act on the tweet author's jid through message 101.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.common.util.UmengUtils;

final class PopupAvatarClickListener implements View.OnClickListener {
    private final PlazaSweetAvatarPopupListener owner;
    private final PopupWindow popup;

    PopupAvatarClickListener(PlazaSweetAvatarPopupListener owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        UmengUtils.onEvent(this.owner.context, "PLAZA_VIEW_CLICK_ACATAR", null, null);
        // The jid travels in an Intent used as msg.obj. The owner's tweet username is read at
        // click time.
        Message msg = new Message();
        msg.what = 101;
        Intent intent = new Intent();
        intent.putExtra("jid", this.owner.tweet.getUsername());
        msg.obj = intent;
        // The message is handled synchronously on this thread, not queued, so the popup is already
        // dismissed when it runs.
        owner.item.mHandler.dispatchMessage(msg);
    }
}
