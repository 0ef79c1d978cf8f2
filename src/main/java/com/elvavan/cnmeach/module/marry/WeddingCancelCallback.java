/*
 * Dialog callback tied to the wedding hall activity whose confirm handler performs no action,
 * leaving activity state unchanged.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.CustomDialog;

class WeddingCancelCallback implements CustomDialog.DialogCallback {

   final WeddingHallActivity activity;

   WeddingCancelCallback(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
   }
}
