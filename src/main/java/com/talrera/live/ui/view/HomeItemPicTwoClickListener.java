/*
 * Reports a click on the second image of a HomeItemPicView by calling its listener's onImageClick
 * with IMAGE_ONCLIK_ID_TWO. The clicked view is not passed on.
 */
package com.talrera.live.ui.view;

import android.view.View;

class HomeItemPicTwoClickListener implements View.OnClickListener{
    final HomeItemPicView itemView;

    HomeItemPicTwoClickListener(HomeItemPicView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while no listener is set.
        if (itemView.listener != null) {
            itemView.listener.onImageClick(HomeItemPicView.ImageOnclikId.IMAGE_ONCLIK_ID_TWO);
        }
    }
}
