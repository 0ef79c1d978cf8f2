/*
 * Forwards a click to its HomeItemIconView's rightTextListener as onItemClick, and does nothing
 * while that listener is null.
 */
package com.talrera.live.ui.view;

import android.view.View;

class HomeItemIconClickListener implements View.OnClickListener {
    final HomeItemIconView itemView;

    HomeItemIconClickListener(HomeItemIconView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a listener set after construction still receives
        // clicks.
        if (itemView.rightTextListener != null) {
            itemView.rightTextListener.onItemClick(v);
        }
    }
}
