/*
 * Handles result broadcasts for EnableProtectActivity. A price-list result decrements the
 * activity's pendingPriceLists counter, and only the reply that brings it to zero replaces
 * protectInfos and redraws the list. A use-protect result on code 0 marks the local vcard's
 * relation as protected, opens ProtectInfoActivity for the target and closes this page; other
 * codes show a toast chosen by the code.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.util.ArrayList;

import net.dalrira.ProtectInfo;

class ProtectResultReceiver extends BroadcastReceiver {
    final EnableProtectActivity activity;

    ProtectResultReceiver(EnableProtectActivity enableActivity) {
        activity = enableActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // An intent with a null action skips this, so the loading progress stays visible.
            activity.dismissLoadingProgress();

            if (action.equals(Events.NOTIFY_UI_GET_PROTECT_PRICE_LIST_RESULT)) {
                // A reply to a tab the user has left is dropped: the later request's reply fills
                // the page shown.
                if (--activity.pendingPriceLists > 0) {
                    // Worked case: with two requests outstanding the counter is 2. The first reply
                    // makes it 1 and returns here; the second makes it 0 and is displayed.
                    return;
                }
                // A missing "code" extra reads as 0, so it is treated as success.
                int code = intent.getIntExtra("code", 0);
                if (code == 0) {
                    ArrayList<ProtectInfo> proList = (ArrayList<ProtectInfo>) intent.getSerializableExtra("proPriceList");
                    // The list is cleared before anything is added, so a success with an empty or
                    // absent list leaves protectInfos empty, and showPriceList still runs.
                    activity.protectInfos.clear();

                    if (proList != null && proList.size() > 0) {
                        activity.protectInfos.addAll(proList);
                    }
                    activity.showPriceList();
                }
            } else if (action.equals(Events.NOTIFY_UI_REQUEST_USE_PROTECT_RESULT)) {
                int code = intent.getIntExtra("code", 0);
                // Codes 101 to 107 each map to their own toast. Any other non-zero code matches no
                // case and shows nothing.
                switch (code) {
                    case 0:
                        Intent detailIntent;
                        App.myVcard.getRelation().setMineProtect(true);
                        // The detail page receives the target as "jid" and the local user's jid as
                        // "protector".
                        detailIntent = new Intent(activity, ProtectInfoActivity.class);
                        detailIntent.putExtra("jid", activity.targetJid);
                        detailIntent.putExtra("protector", App.myVcard.getJid());
                        activity.startMyActivity(detailIntent);
                        activity.finish();
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_protect_success));
                        break;
                    case 101:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_protect_object_fail));
                        break;
                    case 102:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_gold_not_enough));
                        break;
                    case 103:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_protect_level_fail));
                        break;
                    case 104:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_not_allow_protect_one_self));
                        break;
                    case 105:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_this_buy_object_not_exist));
                        break;
                    case 106:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_me_side_in_black_list_not_enable_protect));
                        break;
                    case 107:
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_other_side_in_black_list_not_enable_protect));
                        break;
                }
            }
        }
    }
}
