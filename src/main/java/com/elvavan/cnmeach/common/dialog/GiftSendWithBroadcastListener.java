/*
 * On click, posts message code 1004 with the goods to the dialog's handler, along with whether the
 * broadcast checkbox is ticked.
 */
package com.elvavan.cnmeach.common.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import net.dalrira.PackageGoods;

class GiftSendWithBroadcastListener implements View.OnClickListener {
    final PackageDialog dialog;
    final Handler handler;
    final PackageGoods goods;
    final CheckBox broadcastBox;

    GiftSendWithBroadcastListener(PackageDialog dialog, Handler handler, PackageGoods goods, CheckBox broadcastBox) {
        this.dialog = dialog;
        this.handler = handler;
        this.goods = goods;
        this.broadcastBox = broadcastBox;
    }

    @Override
    public void onClick(View view) {
        Message msg = handler.obtainMessage();
        msg.what = 1004;
        msg.obj = goods;
        // arg1 carries the box: 1 when checked, 0 otherwise. The box is read at click time, so it
        // reflects any toggles made after the dialog opened.
        if (broadcastBox.isChecked()) {
            msg.arg1 = 1;
        } else {
            msg.arg1 = 0;
        }
        handler.sendMessage(msg);
    }
}
