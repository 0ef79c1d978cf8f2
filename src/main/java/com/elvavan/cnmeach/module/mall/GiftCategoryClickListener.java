package com.elvavan.cnmeach.module.mall;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a gift row of the mall closes the category panel; buying goes through the row's own
 * buttons.
 */
class GiftCategoryClickListener implements AdapterView.OnItemClickListener {
    final AllMallMainActivity activity;

    GiftCategoryClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.notifyDismiss();
    }
}
