/*
 * Click listener that onViewsReady installs on the title bar's back icon; a click finishes the
 * activity.
 */
package com.talrera.live.ui.base.activity;

import android.view.View;

class TitleBackListener implements View.OnClickListener {
    final BaseTitleActivity activity;

    TitleBackListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
