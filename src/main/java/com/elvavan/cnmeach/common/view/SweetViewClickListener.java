/*
 * On click, asks the item to show its flower popup, passing the clicked view.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

final class SweetViewClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    
    SweetViewClickListener(PlazaSweetListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.item.showFlowerPopup(v);
    }
}
