/*
 * Wedding hall dialog callback with an empty confirm handler; the stored activity is not touched
 * when the user confirms.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.CustomDialog;

class WeddingDismissCallback implements CustomDialog.DialogCallback {

   final WeddingHallActivity activity;

   WeddingDismissCallback(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
   }
}
