/*
 * Keeps the recharge fragment in step with wallet broadcasts. A package-list result updates the
 * stored gold and yuanbao, redraws both balance displays and replaces consumePackages. A points
 * result updates the point text, and a recharge success shows a toast and requests the package
 * list again.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.account.AccountManager;

import java.util.ArrayList;

class RechargeFragmentReceiver extends BroadcastReceiver {
    final RechargeFragment fragment;

    RechargeFragmentReceiver(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Every non-null broadcast hides the loading indicator, even one with an action not
        // handled below.
        fragment.mActivity.dismissLoadingProgress();
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
            String gold = intent.getStringExtra("gold");
            String yuanbao = intent.getStringExtra("yuanbao");
            // Each balance is saved only when its extra is non-empty, so an absent value keeps the
            // stored one. When both are present the vcard is saved twice.
            if (!TextUtils.isEmpty(yuanbao)) {
                App.myVcard.setMyYuanbao(yuanbao);
                AccountManager.saveMyVcard(App.myVcard);
            }
            if (!StringUtil.isEmpty(gold)) {
                App.myVcard.setMyGold(gold);
                AccountManager.saveMyVcard(App.myVcard);
            }
            // Both the header views and the pageView views are refreshed from the stored vcard,
            // not from the raw extras.
            fragment.myGoldValue.setText(App.myVcard.getMyGold());
            fragment.mySilverValue.setText(App.myVcard.getMyYuanbao());

            TextView jinbiText = (TextView) fragment.pageView.findViewById(R.id.my_jinbi);
            jinbiText.setText(App.myVcard.getMyGold());
            TextView yinbiText = (TextView) fragment.pageView.findViewById(R.id.my_yinbi);
            yinbiText.setText(App.myVcard.getMyYuanbao());

            // The list extra replaces consumePackages outright, becoming null when the extra is
            // missing.
            fragment.consumePackages = (ArrayList) intent.getSerializableExtra("list");
        } else if (action.equals(Events.NOTIFY_UI_GET_MY_POINTS)) {
            String points = intent.getStringExtra("points");
            // An empty or missing points extra leaves the shown value unchanged.
            if (!StringUtil.isEmpty(points)) {
                TextView refreshPoint = (TextView) fragment.pageView.findViewById(R.id.my_point);
                refreshPoint.setText(points);
            }
        } else if (action.equals(Events.NOTIFY_UI_RECHARGE_SUCCESS)) {
            ToastUtil2.getInstance().showCenterToast(fragment.getString(R.string.recharge_success));
            fragment.requestPackageList();
        }
    }
}
