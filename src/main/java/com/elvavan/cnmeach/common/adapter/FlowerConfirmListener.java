/*
 * Dialog callback used for paid flower sends. On confirm it shows the shared loading indicator and
 * updates the plaza popup window. It asks the adapter to broadcast the send request only when
 * App.isNetWorkAviable is true.
 */
package com.elvavan.cnmeach.common.adapter;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.view.gift.BuyLuckPopWindow;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import net.dalrira.PlazaSendFlowerInfo;

class FlowerConfirmListener implements DialogCallback {
    final PlazaSendFlowerAdapter adapter;
    final PlazaSendFlowerInfo info;

    FlowerConfirmListener(PlazaSendFlowerAdapter adapter, PlazaSendFlowerInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onConfirm() {
        BuyLuckPopWindow.loading.setVisibility(View.VISIBLE);
        PlazaFragment.flowerPopupWindow.update();

        if (App.isNetWorkAviable) {
            adapter.sendFlower(info);
        }
    }

}
