/*
 * Clears the activity's busy flag and then starts its pending request. The flag is cleared first,
 * so computePendingState and startPendingRequest both receive false.
 */
package com.elvavan.cnmeach.module.marry;

class WeddingFlagResetRunnable implements Runnable {

   final WeddingHallActivity activity;

   WeddingFlagResetRunnable(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.requestBusy = false;
      WeddingHallActivity.startPendingRequest(activity, activity.pendingRequest, activity.computePendingState(activity.requestBusy), activity.requestBusy);
   }
}
