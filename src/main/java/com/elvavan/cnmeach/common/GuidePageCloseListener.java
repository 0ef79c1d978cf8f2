/*
 * Click listener that closes the GuidePage it was constructed with by calling finish.
 */
package com.elvavan.cnmeach.common;

import android.view.View;

class GuidePageCloseListener implements View.OnClickListener{
    final GuidePage page;

    GuidePageCloseListener(GuidePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.finish();
    }

}
