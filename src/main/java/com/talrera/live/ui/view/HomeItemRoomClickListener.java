/*
 * Forwards a click, with the clicked view, to the HomeItemRoomView's listener as onHeadClick. It
 * does nothing when that listener is null.
 */
package com.talrera.live.ui.view;

import android.view.View;

class HomeItemRoomClickListener implements View.OnClickListener {
    final HomeItemRoomView itemView;

    HomeItemRoomClickListener(HomeItemRoomView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so replacing it later takes effect.
        if (itemView.listener != null) {
            itemView.listener.onHeadClick(v);
        }
    }
}
