package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * Switches the mall to category 22 and then reloads the category view.
 */
class CategoryTwoClickListener implements View.OnClickListener {
    final AllMallMainActivity activity;

    CategoryTwoClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The category type must be set before updateTitleTabs, which reads it.
        activity.tabMode = 22;
        activity.updateTitleTabs();
    }
}
