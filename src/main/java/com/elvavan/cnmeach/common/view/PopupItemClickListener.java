/*
 * Closes the popup and passes the popup's tweet to the list item's handler as message 11.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

final class PopupItemClickListener implements View.OnClickListener {
    private final PlazaSweetAvatarPopupListener owner;
    private final PopupWindow popup;

    PopupItemClickListener(PlazaSweetAvatarPopupListener owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed first, then message 11 passes the popup's tweet directly as
        // msg.obj.
        this.popup.dismiss();
        Message msg = new Message();
        msg.what = 11;
        msg.obj = this.owner.tweet;
        // dispatchMessage calls the handler directly on the click thread, so any work it does
        // blocks this click until it returns.
        owner.item.mHandler.dispatchMessage(msg);
    }
}
