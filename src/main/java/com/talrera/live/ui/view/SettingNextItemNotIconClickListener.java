/*
 * Forwards a click, with the clicked view, to the SettingNextItemNotIconView's clickListener. It
 * does nothing when that listener is null.
 */
package com.talrera.live.ui.view;

import android.view.View;

class SettingNextItemNotIconClickListener implements View.OnClickListener {
    final SettingNextItemNotIconView itemView;

    SettingNextItemNotIconClickListener(SettingNextItemNotIconView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so one set later is used.
        if(itemView.clickListener != null){
            itemView.clickListener.onClick(v);
        }
    }
}
