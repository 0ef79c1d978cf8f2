/*
 * Forwards a picked smiley id to the send screen, but only when the inherited pagetype is 2, where
 * it calls hidePogoView.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.util.SmileCallBack;

class PlazaSmileCallBack extends SmileCallBack {
    final PlazaSendActivity activity;

    PlazaSmileCallBack(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getSmileID(final int id) {
        // pagetype comes from SmileCallBack; every value other than 2 is ignored.
        switch (pagetype) {


            case 2:
                activity.hidePogoView(id);
                break;

            default:
                break;
        }
    }
}
