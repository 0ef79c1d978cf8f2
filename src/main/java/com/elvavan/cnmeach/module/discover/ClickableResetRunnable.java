/*
 * Makes the stored view clickable again whenever the runnable executes.
 */
package com.elvavan.cnmeach.module.discover;

import android.view.View;

class ClickableResetRunnable implements Runnable {

    final FaXianAdapter adapter;
    final View view;
    ClickableResetRunnable(FaXianAdapter faXianAdapter, View view){
        adapter = faXianAdapter;
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }

}
