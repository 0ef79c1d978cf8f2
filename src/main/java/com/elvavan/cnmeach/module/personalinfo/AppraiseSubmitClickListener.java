/*
 * Disables the more button, then moves the paging window of the shared AppraiseInfo to start at
 * the list's current size and sends message 0 to its handler.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class AppraiseSubmitClickListener implements View.OnClickListener {
    final AppraiseInfo appraiseInfo;

    AppraiseSubmitClickListener(AppraiseInfo appraiseInfo) {
        this.appraiseInfo = appraiseInfo;
    }

    @Override
    public void onClick(View view) {
        this.appraiseInfo.moreButton.setEnabled(false);
        this.appraiseInfo.currentPage = this.appraiseInfo.praiseList.size();
        // Example: 20 loaded items with maxLength 10 set minLength to 30.
        this.appraiseInfo.minLength = this.appraiseInfo.praiseList.size() + this.appraiseInfo.maxLength;
        this.appraiseInfo.handler.sendEmptyMessage(0);
    }
}
