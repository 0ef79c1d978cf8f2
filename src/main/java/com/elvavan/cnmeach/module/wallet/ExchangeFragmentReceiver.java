/*
 * Updates the exchange fragment's score text from point broadcasts. A points extra is shown when
 * non-empty, and a my-information broadcast reads the value from App.myVcard. Every non-null
 * broadcast first hides the activity's loading indicator.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

@SuppressWarnings("unused")
class ExchangeFragmentReceiver extends BroadcastReceiver {
    final ExchangeFragment fragment;

    ExchangeFragmentReceiver(ExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        fragment.mActivity.dismissLoadingProgress();
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_GET_MY_POINTS)) {
            String points = intent.getStringExtra("points");
            // An empty or missing points extra leaves the previous value showing.
            if (!StringUtil.isEmpty(points)) {
                fragment.myScoreValue.setText(points);
            }
        } else if (action.equals(Events.NOTIFY_UI_GET_MY_INFOMATION)) {
            fragment.myScoreValue.setText(App.myVcard.getMyPoint());
        }
    }
}
