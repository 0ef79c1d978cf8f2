/*
 * Posted to the UI thread by TencentShare.doShare; tells the owner's callback that sharing has
 * started, when a callback is set.
 */
package com.elvavan.cnmeach.module.weiboshare;

class StartShareRunnable implements Runnable {

    final TencentShare owner;

    StartShareRunnable(TencentShare owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null){
            owner.callback.onStartShare();
        }
    }

}
