/*
 * Reloads the wedding info for the current marriage id, then asks the activity to redraw its
 * wedding view.
 */
package com.elvavan.cnmeach.module.marry;

class WeddingMarryRefreshRunnable implements Runnable {

   final WeddingHallActivity activity;

   WeddingMarryRefreshRunnable(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      WeddingHallActivity.loadWeddingInfo(activity, activity.marryInfo.getMarryId());
      activity.refreshWeddingView();
   }
}
