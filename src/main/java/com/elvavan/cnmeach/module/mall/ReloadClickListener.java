/*
 * Click listener that reloads the activity's tab data by calling loadTabData on every click.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final AllMallMainActivity activity;

    ReloadClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadTabData();
    }
}
