/*
 * Turns a tap on the sender list into a handler message that carries the tapped Sender, so the
 * activity's handler decides what to do with it.
 */
package com.elvavan.cnmeach.module.gift;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import net.dalrira.Sender;

class ReceiveGiftItemClickListener implements AdapterView.OnItemClickListener {

    final ReceiveGiftDetailInfoActivity activity;

    ReceiveGiftItemClickListener(final ReceiveGiftDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Nothing is sent when senderList is null or the position lies past its end.
        if (activity.senderList != null
                && activity.senderList.size() > position) {
            Sender sender = activity.senderList.get(position);
            Message msg = activity.handler.obtainMessage();
            // arg1 = 1 marks the message kind for the handler; what stays at the 0 that
            // obtainMessage gives.
            msg.arg1 = 1;
            msg.obj = sender;
            activity.handler.sendMessage(msg);
        }
    }

}
