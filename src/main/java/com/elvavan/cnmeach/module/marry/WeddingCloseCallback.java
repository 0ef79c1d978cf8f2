/*
 * Confirm callback for a wedding hall dialog; confirming runs an empty handler, so nothing in the
 * activity changes here.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.CustomDialog;

class WeddingCloseCallback implements CustomDialog.DialogCallback {

   final WeddingHallActivity activity;

   WeddingCloseCallback(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
   }
}
