/*
 * Right-button handler for the goods dialog: posts the goods to the handler with code 1005 when
 * the goods is effective, and 1003 otherwise.
 */
package com.elvavan.cnmeach.common.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.dalrira.PackageGoods;

class GoodsUpgradeClickListener implements View.OnClickListener {
    final PackageDialog dialog;
    final Handler handler;
    final PackageGoods goods;

    GoodsUpgradeClickListener(PackageDialog dialog, Handler handler, PackageGoods goods) {
        this.dialog = dialog;
        this.handler = handler;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Message msg = handler.obtainMessage();
        // Uses the same test PackageDialog uses for this button's label: effective goods show the
        // upgrade text, others show the use text.
        if (goods.isEffective()) {
            msg.what = 1005;
        } else {
            msg.what = 1003;
        }
        msg.obj = goods;
        handler.sendMessage(msg);
    }
}
