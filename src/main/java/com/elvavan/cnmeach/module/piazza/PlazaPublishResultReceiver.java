/*
 * Turns the publish-result broadcast into UI changes on TrueWordsActivity. On success with an id,
 * it closes the progress task and both send screens after a toast. On failure, it closes the
 * progress task and picks a toast from the code extra, and some codes also finish the activity.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PlazaPublishResultReceiver extends BroadcastReceiver {
    final TrueWordsActivity activity;

    PlazaPublishResultReceiver(TrueWordsActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // A null intent, or any other action, changes nothing.
        if (intent != null && intent.getAction().equals(Events.ACTION_PLAZA_PUBLISH)) {
            // The button is re-enabled before the result is read, so every outcome leaves it
            // clickable.
            this.activity.sendButton.setEnabled(true);
            // The isSuc extra defaults to false, so a broadcast without it is handled as a
            // failure.
            if (intent.getBooleanExtra("isSuc", false)) {
                String id = intent.getStringExtra("id");
                String cost = intent.getStringExtra("cost");
                String delta = intent.getStringExtra("jindou");
                // A success broadcast with no id falls to the bare return below, which leaves the
                // progress task open and the activity showing.
                if (id != null) {
                    if (this.activity.processTask != null) {
                        this.activity.processTask.finish();
                    }
                    String tip = this.activity.getString(R.string.string_plaza_send_success);
                    if (!StringUtil.isEmpty(delta)) {
                        if (cost.equals("0")) {
                            tip = String.format(tip, new Object[]{this.activity.getString(R.string.string_plaza_send_free_tip)});
                        } else {
                            tip = String.format(tip, new Object[]{String.format(this.activity.getString(R.string.string_plaza_send_consume_gold_tip), new Object[]{delta})});
                        }
                    }
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_email_send_suceess));
                    // psInstance is a static reference; when it is set, that send screen is
                    // finished along with this one.
                    if (PlazaSendActivity.psInstance != null) {
                        PlazaSendActivity.psInstance.finish();
                    }
                    this.activity.finish();
                    return;
                }
                return;
            }
            // On the failure path the progress task is finished before any toast, whatever the
            // code.
            if (this.activity.processTask != null) {
                this.activity.processTask.finish();
            }
            // The code extra is compared as a string; a null code, or one not listed below, gives
            // the generic failure toast.
            String code = intent.getStringExtra("code");
            if (code != null) {
                // Codes 601 and 605 only show a toast. Codes 610, 611, 612, 615 and 602 also
                // finish the activity, and 610 and 612 share one message.
                if (code.equals("601")) {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_plaza_sendfail_shutup));
                } else if (code.equals("605")) {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_plaza_send_notenough_gold));
                } else if (code.equals("610")) {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_email_send_error2));
                    this.activity.finish();
                } else if (code.equals("611")) {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_organization_relieve_tip));
                    this.activity.finish();
                } else if (code.equals("612")) {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_email_send_error2));
                    this.activity.finish();
                } else if (code.equals("615")) {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_post_tweet_fail_for_615));
                    this.activity.finish();
                } else if (code.equals("602")) {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_plaza_send_fail_602));
                    this.activity.finish();
                } else {
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_plaza_send_fail));
                }
            } else {
                ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_plaza_send_fail));
            }
        }
    }
}
