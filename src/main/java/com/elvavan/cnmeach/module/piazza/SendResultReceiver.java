/*
 * Reacts to the plaza publish broadcast on behalf of GameGIfRunActivity. On failure it turns the
 * code extra into a centered toast and finishes the activity. On success with an id extra it
 * builds a toast that may state the gold spent, stops the running GIF and starts the activity's
 * down animation. Broadcasts with any other action are ignored.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class SendResultReceiver extends BroadcastReceiver {

    final GameGIfRunActivity activity;

    SendResultReceiver(GameGIfRunActivity gifruncActivity) {
        super();
        activity = gifruncActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !intent.getAction().equals(Events.ACTION_PLAZA_PUBLISH))
            return;
        // isSuc defaults to false, so a broadcast without that extra is handled as a failure.
        if (!intent.getBooleanExtra("isSuc", false)) {
            String code = intent.getStringExtra("code");
            if (code != null) {
                // Codes 601, 605, 610, 611, 612 and 615 each have a matching message, with 610 and
                // 612 sharing one text. Any other non-null code gets the generic failure text.
                if (code.equals("601"))
                    ToastUtil2.getInstance().showCenterToast(
                            activity
                                    .getString(R.string.string_plaza_sendfail_shutup));
                else if (code.equals("605"))
                    ToastUtil2.getInstance().showCenterToast(
                            activity
                                    .getString(R.string.string_plaza_send_notenough_gold));
                else if (code.equals("610"))
                    ToastUtil2.getInstance().showCenterToast(
                            activity
                                    .getString(R.string.string_email_send_error2));
                else if (code.equals("611"))
                    ToastUtil2
                            .getInstance()
                            .showCenterToast(
                                    activity
                                            .getString(R.string.string_organization_relieve_tip));
                else if (code.equals("612"))
                    ToastUtil2.getInstance().showCenterToast(
                            activity
                                    .getString(R.string.string_email_send_error2));
                else if(code.equals("615")){
                    ToastUtil2.getInstance().showCenterToast(
                            activity
                                    .getString(R.string.string_post_tweet_fail_for_615));
                    activity.finish();
                }else
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_plaza_send_fail));
            } else {
                ToastUtil2.getInstance().showCenterToast(
                        activity.getString(R.string.string_plaza_send_fail));
            }
            // Every failure path ends by finishing the activity and returning, so the success
            // handling below never runs for a failed send.
            activity.finish();
            return;
        }

        // The success path reads three string extras. Without an id extra, no toast is shown and
        // the GIF keeps running.
        String plazaId = intent.getStringExtra("id");
        String totalCost = intent.getStringExtra("cost");
        String goldInfo = intent.getStringExtra("jindou");
        if (plazaId != null) {
            String tip = activity.getString(R.string.string_plaza_send_success);
            // Without a jindou value the plain success text is used. Otherwise a cost of 0 picks
            // the send-success text. Any other cost formats the gold text with jindou and inserts
            // it into the success text's format slot.
            if (!StringUtil.isEmpty(goldInfo)) {
                // totalCost is compared as text only when jindou is non-empty, so only the exact
                // string 0 selects the free-send message.
                if (totalCost.equals("0"))
                    tip = activity
                            .getString(R.string.string_email_send_suceess);
                else
                    tip = String
                            .format(tip,
                                    String.format(
                                            activity.getString(R.string.string_plaza_send_consume_gold_tip),
                                            goldInfo));
            }
            ToastUtil2.getInstance().showCenterToast(tip);
            // The GIF is stopped before runDownAnimation receives the same view.
            activity.runGifView.stop();
            activity.runDownAnimation(activity.runGifView);
        }
    }
}
