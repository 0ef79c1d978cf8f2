/*
 * Reports a failed tweet request with a toast chosen by the code. It then clears the loading flag
 * and resets the view-organization state, the select popup and the view.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class TweetRequestFailTask implements Runnable {

    final PlazaFragment fragment;
    final String code;

    TweetRequestFailTask(PlazaFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        // Codes 611, 612 and 615 have their own messages. Any other code, and an empty or null
        // one, gets the general failure message.
        if (!TextUtils.isEmpty(code)) {
            if ("611".equals(code)) {
                ToastUtil2
                        .getInstance()
                        .showCenterToast(
                                fragment.mActivity
                                        .getString(R.string.string_organization_relieve_tip));
            } else if ("612".equals(code)) {
                ToastUtil2.getInstance().showCenterToast(
                        fragment.mActivity.getString(R.string.string_view_fail_612));
            } else if ("615".equals(code)) {
                ToastUtil2.getInstance().showCenterToast(
                        fragment.mActivity.getString(R.string.string_view_fail_615));
            } else {
                ToastUtil2.getInstance().showCenterToast(
                        fragment.mActivity.getString(R.string.string_request_tweets_fail));
            }
        } else {
            ToastUtil2.getInstance().showCenterToast(
                    fragment.mActivity.getString(R.string.string_request_tweets_fail));
        }
        // This reset runs after every failure, whatever the code. The view-org trace is cleared
        // before the select popup and the view are rebuilt.
        fragment.isLoading = false;
        fragment.clearViewOrgTrace();
        fragment.initSelectPopupView();
        fragment.changeView();
    }
}
