/*
 * Receives a chosen smile id and inserts it into the send fragment only when the inherited
 * pagetype is 2; for any other page type the id is ignored.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.util.SmileCallBack;

class SmileSelectCallBack extends SmileCallBack {
    final PlazaSendFragment fragment;

    SmileSelectCallBack(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getSmileID(int smileID) {
        switch (this.pagetype) {
            case 2:
                this.fragment.insertSmile(smileID);
                return;
            default:
                return;
        }
    }
}
