/*
 * Handles a tap in the category pop-up list: an in-range position selects that category, and every
 * tap, in range or not, toggles the pop-up.
 */
package com.elvavan.cnmeach.module.gift;

import android.view.View;
import android.widget.AdapterView;


class GiftCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final GiftCategoryActivity activity;

    GiftCategoryItemClickListener(final GiftCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A position equal to or past categories.size() selects nothing but still reaches
        // togglePopWindow.
        if ((position) < activity.categories.size()) {
            activity.selectCategory(activity.categories.get(position));
        }
        activity.togglePopWindow();
    }

}
