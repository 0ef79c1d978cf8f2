package com.elvavan.cnmeach.module.mall;

import android.os.Handler;
import android.os.Message;

/**
 * Delayed redraw of a props mall tab after its data loaded: arg2 1 the mall, 2 my props, 3 the
 * purchase records.
 */
class RefreshHandler extends Handler {
    final PropsMallMainActivity activity;

    RefreshHandler(PropsMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoadingProgress();
        switch (msg.arg2) {
            case 1:
                activity.refreshPropsMallItemView();
                break;
            case 2:
                activity.refreshMyPropsView();
                break;
            case 3:
                activity.refreshPurchaseDetailsView();
                break;
            default:
                break;
        }
    }
}
