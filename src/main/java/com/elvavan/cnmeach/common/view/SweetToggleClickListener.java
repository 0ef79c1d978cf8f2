/*
 * Makes each click trigger the item's praise broadcast.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

final class SweetToggleClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    
    SweetToggleClickListener(PlazaSweetListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.item.sendPraiseBroadcast();
    }
}
