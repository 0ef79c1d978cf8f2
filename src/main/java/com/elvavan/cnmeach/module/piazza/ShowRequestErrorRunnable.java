/*
 * Handles a failed organization tweet request. It shows a centered toast chosen from the error
 * code, then clears the requesting flag and the viewed-organization trace and rebuilds the popup
 * and the view.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class ShowRequestErrorRunnable implements Runnable {

    final String errorCode;
    final CopyOfPlazaaaaView view;

    ShowRequestErrorRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView, String str) {
        this.view = copyOfPlazaaaaView;
        this.errorCode = str;
    }

    public void run() {
        // A null or empty code gets the generic fetch-failure text, and so does any code other
        // than 611, 612 or 615.
        if (TextUtils.isEmpty(this.errorCode)) {
            ToastUtil2.getInstance().showCenterToast(this.view.activity.getString(R.string.string_request_tweets_fail));
        } else if ("611".equals(this.errorCode)) {
            ToastUtil2.getInstance().showCenterToast(this.view.activity.getString(R.string.string_organization_relieve_tip));
        } else if ("612".equals(this.errorCode)) {
            ToastUtil2.getInstance().showCenterToast(this.view.activity.getString(R.string.string_view_fail_612));
        } else if ("615".equals(this.errorCode)) {
            ToastUtil2.getInstance().showCenterToast(this.view.activity.getString(R.string.string_view_fail_615));
        } else {
            ToastUtil2.getInstance().showCenterToast(this.view.activity.getString(R.string.string_request_tweets_fail));
        }
        // The flag is reset on every error path before the view is rebuilt, so a new organization
        // request is not blocked.
        this.view.isViewOrgRequesting = false;
        this.view.clearViewOrgTrace();
        this.view.getPopSelectView();
        this.view.changeView();
    }
}
