/*
 * Takes gift page changes from a MyGiftScrollLayout and ignores them, because onGiftPageChanged
 * has an empty body.
 */
package com.elvavan.cnmeach.common.view;

class GiftScrollListenerAdapter implements MyGiftScrollLayout.GiftScrollStateListener {
    final MyGiftScrollLayout scrollLayout;

    GiftScrollListenerAdapter(MyGiftScrollLayout myGiftScrollLayout) {
        this.scrollLayout = myGiftScrollLayout;
    }

    @Override // com.elvavan.cnmeach.common.view.MyGiftScrollLayout.GiftScrollStateListener
    public void onGiftPageChanged(int page) {
    }
}
