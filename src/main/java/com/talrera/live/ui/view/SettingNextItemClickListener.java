/*
 * Forwards a click, with the clicked view, to the SettingNextItemView's onRightTextClickListener
 * as onRightTextClick. It does nothing when no listener is set.
 */
package com.talrera.live.ui.view;

import android.view.View;

class SettingNextItemClickListener implements View.OnClickListener {
    final SettingNextItemView itemView;

    SettingNextItemClickListener(SettingNextItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so one set later is used.
        if (itemView.onRightTextClickListener != null) {
            itemView.onRightTextClickListener.onRightTextClick(v);
        }
    }
}
