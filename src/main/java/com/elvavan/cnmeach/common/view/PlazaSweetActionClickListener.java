/*
 * Sends the list item's praise broadcast whenever the bound view is clicked, whichever view that
 * is.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

class PlazaSweetActionClickListener implements View.OnClickListener {
    final PlazaSweetListItem listItem;

    PlazaSweetActionClickListener(PlazaSweetListItem plazaSweetListItem) {
        this.listItem = plazaSweetListItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.listItem.sendPraiseBroadcast();
    }
}
