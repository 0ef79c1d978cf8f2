/*
 * Click listener that sets the activity's tabMode to 11 and then, in that order, redraws the title
 * tabs and reloads the tab data.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

class ShowAllTabClickListener implements View.OnClickListener {
    final AllMallMainActivity activity;

    ShowAllTabClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.tabMode = 11;
        this.activity.updateTitleTabs();
        this.activity.loadTabData();
    }
}
