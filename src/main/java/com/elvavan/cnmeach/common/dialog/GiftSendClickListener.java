/*
 * On click, posts message code 1002 with the package goods to the handler passed in by the package
 * dialog, which decides what to do with it.
 */
package com.elvavan.cnmeach.common.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.dalrira.PackageGoods;

class GiftSendClickListener implements View.OnClickListener {
    final PackageDialog dialog;
    final Handler      handler;
    final PackageGoods goods;

    GiftSendClickListener(PackageDialog dialog, Handler handler, PackageGoods goods) {
        this.dialog = dialog;
        this.handler = handler;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        // obtainMessage takes a pooled Message already targeted at this handler.
        Message msg = handler.obtainMessage();
        msg.what = 1002;
        msg.obj = goods;
        handler.sendMessage(msg);
    }
}
