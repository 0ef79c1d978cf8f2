/*
 * Calls the list item's showFlowerPopup on each click, passing along the view that was clicked.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

class PlazaSweetAvatarClickListener implements View.OnClickListener {
    final PlazaSweetListItem listItem;

    PlazaSweetAvatarClickListener(PlazaSweetListItem plazaSweetListItem) {
        this.listItem = plazaSweetListItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.listItem.showFlowerPopup(view);
    }
}
