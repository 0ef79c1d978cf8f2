/*
 * Dialog callback that leaves the wedding hall: confirming finishes the activity it was built
 * with, closing that screen.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.CustomDialog;

class WeddingExitCallback implements CustomDialog.DialogCallback {

   final WeddingHallActivity activity;

   WeddingExitCallback(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
      activity.finish();
   }
}
