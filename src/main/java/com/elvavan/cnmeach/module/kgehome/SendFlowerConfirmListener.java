/*
 * Runs when the send-flower dialog is confirmed. It shows the shared loading indicator and sends
 * the captured item through the adapter.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.view.gift.BuyLuckPopWindow;

import net.dalrira.PlazaSendFlowerInfo;

class SendFlowerConfirmListener implements DialogCallback {
    final OrgSendFlowerAdapter adapter;
    final PlazaSendFlowerInfo flowerInfo;

    SendFlowerConfirmListener(OrgSendFlowerAdapter adapter, PlazaSendFlowerInfo flowerInfo) {
        this.adapter = adapter;
        this.flowerInfo = flowerInfo;
    }

    @Override
    public void onConfirm() {
        BuyLuckPopWindow.loading.setVisibility(View.VISIBLE);
        // Unlike the free-flower click path, this sends only after the network flag check and
        // applies no 2000 ms throttle.
        if (App.isNetWorkAviable) {
            adapter.sendFlower(flowerInfo);
        }
    }
}
