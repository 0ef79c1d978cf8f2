/*
 * Reports the result of sending flowers. It closes the flower popup, shows a toast chosen by the
 * result code, then refreshes the list and the top tweets.
 */
package com.elvavan.cnmeach.module.piazza;

import android.widget.Toast;

import com.elvavan.cnmeach.R;

class SendFlowerResultRunnable implements Runnable {

    final int resultCode;
    final CopyOfPlazaaaaView view;

    SendFlowerResultRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView, int i) {
        this.view = copyOfPlazaaaaView;
        this.resultCode = i;
    }

    public void run() {
        if (CopyOfPlazaaaaView.flowerPopupWindow != null) {
            CopyOfPlazaaaaView.flowerPopupWindow.dismiss();
            CopyOfPlazaaaaView.flowerPopupWindow.update();
        }
        // Codes 822 and 405 show the failure text and 0 shows the success text. Any other code
        // shows no toast but still refreshes.
        if (this.resultCode == 822 || this.resultCode == 405) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.view.activity, this.view.activity.getString(R.string.string_plaza_send_flower_fail_content), 0).show();
        } else if (this.resultCode == 0) {
            Toast.makeText(this.view.activity, this.view.activity.getString(R.string.string_plaza_send_flower_success), 0).show();
        }
        this.view.adapter.notifyDataSetChanged();
        this.view.showTopSweet();
    }
}
