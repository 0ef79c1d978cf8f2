/*
 * Click listener that finishes its title activity; setBackIcon installs it whenever the back icon
 * image is replaced.
 */
package com.talrera.live.ui.base.activity;

import android.view.View;

class TitleBackButtonListener implements View.OnClickListener {
    final BaseTitleActivity activity;

    TitleBackButtonListener(BaseTitleActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
