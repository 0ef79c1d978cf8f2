/*
 * Handles result broadcasts for UpGreadeProtectActivity, which registers it for the price-list and
 * upgrade-level actions. Every broadcast with a non-null action first hides the loading progress.
 * A successful price-list result refills priceList and calls showPriceList. An upgrade result
 * closes the page with a success toast on code 0, or shows a failure toast for a known code.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.util.ArrayList;

import net.dalrira.ProtectInfo;

class ProtectResultReceiver2 extends BroadcastReceiver {
    final UpGreadeProtectActivity activity;
    ProtectResultReceiver2(UpGreadeProtectActivity upActivity) {
        activity = upActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            activity.dismissLoadingProgress();
            // Unlike ProtectResultReceiver, this receiver counts no outstanding requests, so every
            // price-list reply is handled.
            if (action.equals(Events.NOTIFY_UI_GET_PROTECT_PRICE_LIST_RESULT)) {
                // A missing "code" extra defaults to 0 and counts as success. A non-zero code
                // leaves the list and the views untouched.
                int code = intent.getIntExtra("code", 0);
                if (code == 0) {
                    ArrayList<ProtectInfo> proList =
                            (ArrayList<ProtectInfo>) intent.getSerializableExtra("proPriceList");
                    // An empty or missing list keeps the previous priceList, yet showPriceList
                    // still runs. With nothing kept, the content view is hidden.
                    if (proList != null && proList.size() > 0) {
                        activity.priceList.clear();
                        activity.priceList.addAll(proList);
                    }
                    activity.showPriceList();
                }
            } else if (action.equals(Events.NOTIFY_UI_UPGRADE_PROTECT_LEVEL_RESULT)) {
                int code = intent.getIntExtra("code", 0);
                // Codes 104 and 105 have no case here, so they, like any other unknown non-zero
                // code, produce no message.
                switch (code) {
                    case 0:
                        // finish() also unregisters this receiver, so no later broadcast reaches
                        // the closed page.
                        activity.finish();
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_upgreade_protect_success));
                        break;
                    case 101:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_user_not_enable_proetct_upgreade_fail));
                        break;
                    case 102:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_gold_not_enough));
                        break;
                    case 103:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_protect_level_fail));
                        break;
                    case 106:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_me_side_in_black_list_not_upgreade_protect));
                        break;
                    case 107:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_other_side_in_black_list_not_upgreade_protect));
                        break;
                }
            }
        }
    }
}
