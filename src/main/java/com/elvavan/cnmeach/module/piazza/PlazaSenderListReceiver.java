/*
 * Fills the senders screen when the sender list arrives. On
 * NOTIFY_UI_GET_PLAZA_SENDER_LIST_SUCCESS it stores the PlazaSendFlowerInfo from the data bundle
 * in the PlazaSenders instance. It then builds a new SenderAdapter over the senders, or shows the
 * no-record view when there are none, and in both cases dismisses the loading progress. Other
 * actions are ignored.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.PlazaSendFlowerInfo;

class PlazaSenderListReceiver extends BroadcastReceiver {
    final PlazaSenders senders;

    PlazaSenderListReceiver(PlazaSenders plazaSenders) {
        this.senders = plazaSenders;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Events.NOTIFY_UI_GET_PLAZA_SENDER_LIST_SUCCESS)) {
            Bundle bundle = intent.getBundleExtra("data");
            this.senders.flowerInfo = (PlazaSendFlowerInfo) bundle.getSerializable("info");
            // The no-record view is hidden first so an earlier empty state does not stay on screen
            // once senders exist.
            this.senders.noRecordLayout.setVisibility(View.GONE);
            if (this.senders.flowerInfo.getSenders().size() > 0) {
                this.senders.adapter = this.senders.new SenderAdapter(context, this.senders.flowerInfo.getSenders());
                this.senders.listView.setAdapter(this.senders.adapter);
            } else {
                this.senders.noRecordLayout.setVisibility(View.VISIBLE);
            }
            this.senders.dismissLoadingProgress();
        }
    }
}
