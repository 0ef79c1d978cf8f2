/*
 * Receiver for the plaza publish result in OrgMaoXianActivity. It copies the result extras
 * (success flag, id, cost, jindou cost, error code) into the activity's fields, shows one toast
 * chosen from them, and then finishes the activity whatever the outcome.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PlazaPublishReceiver extends BroadcastReceiver {
    final OrgMaoXianActivity activity;

    PlazaPublishReceiver(OrgMaoXianActivity organizationMaoXianActivity) {
        this.activity = organizationMaoXianActivity;
    }

    @Override
    public void onReceive(Context content, Intent intent) {

        // Only ACTION_PLAZA_PUBLISH is handled; any other action leaves the activity untouched.
        if (intent != null && intent.getAction().equals(Events.ACTION_PLAZA_PUBLISH)) {
            // These fields are overwritten on every matching broadcast; missing extras become
            // false or null.
            activity.isPublishSuccess = intent.getBooleanExtra("isSuc", false);
            activity.publishId = intent.getStringExtra("id");
            activity.publishCost = intent.getStringExtra("cost");
            activity.jindouCost = intent.getStringExtra("jindou");
            activity.errorCode = intent.getStringExtra("code");


            if (activity.isPublishSuccess) {
                // A success without an id shows no toast, but the activity is still finished
                // below.
                if (activity.publishId != null) {
                    String msg = activity.getString(R.string.string_plaza_send_success);
                    // When a jindou cost is present, a publishCost of "0" switches to the
                    // send-success text, and any other cost fills the success text with a
                    // consumption tip that includes the jindou amount. With no jindou cost, the
                    // plain success text is shown.
                    if (!StringUtil.isEmpty(activity.jindouCost)) {
                        if (activity.publishCost.equals("0"))
                            msg = activity.getString(R.string.string_email_send_suceess);
                        else
                            msg = String.format(msg, String.format(activity.getString(R.string.string_plaza_send_consume_gold_tip), activity.jindouCost));
                    }

                    ToastUtil2.getInstance().showCenterToast(msg);
                }
            } else {

                if (activity.errorCode != null) {

                    // Each known error code maps to its own toast, with 610 and 612 sharing one
                    // message; unknown codes get the generic send-fail text.
                    if (activity.errorCode.equals("601"))
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_sendfail_shutup));
                    else if (activity.errorCode.equals("605"))
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_send_notenough_gold));
                    else if (activity.errorCode.equals("610"))
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_email_send_error2));
                    else if (activity.errorCode.equals("611"))
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_relieve_tip));
                    else if (activity.errorCode.equals("612"))
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_email_send_error2));
                    else if (activity.errorCode.equals("615")) {
                        // For 615, finish is called here and the common finish at the end runs
                        // too.
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_post_tweet_fail_for_615));
                        activity.finish();
                    } else
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_send_fail));
                } else {
                    // A failure with no error code also gets the generic send-fail text.
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_plaza_send_fail));
                }
            }
            // Runs after success and failure alike, so any publish result closes the activity.
            activity.finish();
        }
    }
}
