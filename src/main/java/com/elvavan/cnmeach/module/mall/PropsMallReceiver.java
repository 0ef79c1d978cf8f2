/*
 * Applies broadcast results from the mall's data requests to the activity: the my-props list, the
 * purchase records, and the result of clearing those records. Each handled case copies data into
 * the activity's lists, redraws the matching view, and removes any pending refreshWhat message
 * from refreshHandler.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.util.ArrayList;

import net.dalrira.Prop;

class PropsMallReceiver extends BroadcastReceiver {

    final PropsMallMainActivity activity;

    PropsMallReceiver(final PropsMallMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        // The loading progress is dismissed for every broadcast received, before the action is
        // checked.
        activity.dismissLoadingProgress();

        if (action.equals(Events.NOTIFY_UI_GET_MY_PROPS_LIST)) {
            // The list is cleared first, so a missing or empty "list" extra leaves my props empty
            // rather than stale.
            activity.myProps.clear();
            ArrayList<Prop> lists = (ArrayList<Prop>) intent.getSerializableExtra("list");
            if (lists != null && lists.size() > 0) {
                activity.myProps.addAll(lists);
            }
            // Defaults to 0 when the extra is absent. PropsMallHandler later copies this count
            // onto props opened from the my-props tab.
            activity.propSubscribeCount = intent.getIntExtra("propSubscribecount", 0);
            activity.refreshMyPropsView();
            activity.refreshHandler.removeMessages(activity.refreshWhat);
        } else if (action.equals(Events.NOTIFY_UI_GET_PURCHASE_INFO_LIST)) {
            // Records arrive through the static mConsumeRecord, not through the intent. They are
            // moved into purchaseDetails and the static list is emptied. When it is null or empty,
            // the old purchaseDetails stay as they are but are still redrawn.
            if (PropsMallMainActivity.mConsumeRecord != null && PropsMallMainActivity.mConsumeRecord.size() > 0) {
                activity.purchaseDetails.clear();
                activity.purchaseDetails.addAll(PropsMallMainActivity.mConsumeRecord);
                PropsMallMainActivity.mConsumeRecord.clear();
            }
            activity.refreshPurchaseDetailsView();
            activity.refreshHandler.removeMessages(activity.refreshWhat);
        } else if (action.equals(Events.NOTIFY_UI_DELETE_PURCHASE_INFO_RESULT)) {
            // 返回消费记录清空结果
            activity.purchaseDetailsProgress.setVisibility(View.GONE);
            // Defaults to false, so a missing "bool" extra shows the failure toast and keeps the
            // records.
            boolean success = intent.getBooleanExtra("bool", false);
            if (success) {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_clean_success));
                activity.purchaseDetails.clear();
                activity.refreshPurchaseDetailsView();
                activity.refreshHandler.removeMessages(activity.refreshWhat);
            } else {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_clean_fail));
            }
        }
    }

}
