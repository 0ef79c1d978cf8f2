/*
 * Handles the send button of a flower row and reads the PlazaSendFlowerInfo stored in the button's
 * tag. Rows with free sends call adapter.sendFlower directly, while rows without them open the
 * adapter's confirmation dialog.
 */
package com.elvavan.cnmeach.common.adapter;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.gift.BuyLuckPopWindow;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import net.dalrira.PlazaSendFlowerInfo;

class FlowerSendClickListener implements View.OnClickListener{
    final PlazaSendFlowerAdapter adapter;

    FlowerSendClickListener(PlazaSendFlowerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PlazaSendFlowerInfo info = (PlazaSendFlowerInfo) v.getTag();

        if (info.getFreeCount() > 0) {
            BuyLuckPopWindow.loading.setVisibility(View.VISIBLE);
            PlazaFragment.flowerPopupWindow.update();

            if (App.isNetWorkAviable) {
                // Example: with lastClick at 10000 and now at 11500 the send is skipped. lastClick
                // changes only after a send goes out.
                if (System.currentTimeMillis() - adapter.lastClick > 2000) {
                    adapter.sendFlower(info);
                    adapter.lastClick = System.currentTimeMillis();
                }
            }
        } else {
            adapter.showConfirmSendFlowerDialog(info, adapter.context);
        }
    }

}
