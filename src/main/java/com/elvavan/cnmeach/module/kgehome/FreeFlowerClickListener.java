/*
 * Handles a tap on a flower row. If the row's item still has free sends, the flower goes out
 * directly, after a network check and a throttle; otherwise the adapter's confirm dialog opens.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.gift.BuyLuckPopWindow;

import net.dalrira.PlazaSendFlowerInfo;

class FreeFlowerClickListener implements View.OnClickListener {
    final OrgSendFlowerAdapter adapter;

    FreeFlowerClickListener(OrgSendFlowerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PlazaSendFlowerInfo item = (PlazaSendFlowerInfo) view.getTag();
        if (item.getFreeCount() > 0) {
            BuyLuckPopWindow.loading.setVisibility(View.VISIBLE);
            if (App.isNetWorkAviable) {
                // Allows at most one send per 2000 ms, timed by the adapter's shared lastClick.
                // For example, a second tap 1500 ms after a send sends nothing.
                if (System.currentTimeMillis() - adapter.lastClick > 2000) {
                    adapter.sendFlower(item);
                    adapter.lastClick = System.currentTimeMillis();
                }
            }
        } else {
            adapter.showConfirmSendFlowerDialog(item, adapter.context);
        }
    }
}
