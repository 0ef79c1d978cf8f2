package com.elvavan.cnmeach.module.wallet;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws a goods block of the exchange page once its list has arrived: arg1 2 the new goods,
 * arg1 3 the hot goods.
 */
class ExchangeHandler extends Handler {
    final ExchangeFragment fragment;

    ExchangeHandler(ExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 2:
                fragment.refreshNewGoods();
                break;
            case 3:
                fragment.refreshHotGoods();
                break;
            default:
                break;
        }
    }
}
