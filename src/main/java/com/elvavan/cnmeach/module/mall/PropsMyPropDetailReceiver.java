/*
 * Applies broadcast results on the prop detail screen: whether putting the prop into effect
 * succeeded, and the list of subscription packages. Any broadcast received first dismisses the
 * loading progress that the click listener showed.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

import java.io.Serializable;
import java.util.ArrayList;

import net.dalrira.ConsumePackage;
import net.calnovan.TalreraService;

class PropsMyPropDetailReceiver extends BroadcastReceiver {

    final PropsMyPropInfoDetailActivity activity;

    PropsMyPropDetailReceiver(final PropsMyPropInfoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        activity.dismissLoadingProgress();
        if (action.equals(Events.NOTIFY_UI_EFFECTIVE_PROP_RESULT)) {
            boolean result = intent.getBooleanExtra("bool", false);
            // Only success changes state. It requests a fresh price list from TalreraService,
            // marks propEntry effective, and then redraws the state, rebinds the entry and redraws
            // the buttons. A failure only leaves the progress dismissed.
            if (result) {
                TalreraService.instance.requestPricelist();
                activity.propEntry.setPropeffective(result);
                activity.refreshPropState();
                PropsMyPropInfoDetailActivity.bindPropEntry(activity, activity.propEntry);
                activity.refreshPropButtons();
            }
        } else if (action.equals(Events.NOTIFY_UI_GET_SUBSCRIPTION_PACKAGE_LIST)) {
            Serializable serializableExtra = intent.getSerializableExtra("mySubList");
            // A missing "mySubList" extra keeps the old list, and the view is refreshed either
            // way.
            if (serializableExtra != null) {
                ArrayList<ConsumePackage> listExtra = (ArrayList<ConsumePackage>) serializableExtra;
                if (null != listExtra) {
                    activity.subscriptionList.clear();
                    activity.subscriptionList.addAll(listExtra);
                }
            }
            activity.refreshSubscriptionView();
        }
    }

}
