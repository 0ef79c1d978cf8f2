/*
 * Asks for the wedding's gift list and gift ranking by sending two broadcasts through the
 * activity. Each carries the activity's marryId when it is non-empty. The task returns null.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class RequestGiftListTask extends AsyncTask<String, String, String> {

   final WeddingHallActivity activity;

   RequestGiftListTask(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   protected String doInBackground(String... strings) {
      Intent intent = new Intent(Events.ACTION_REQUEST_WEDDING_GIFT_LIST);
      // With an empty marryId the intent still goes out, just with no marryId extra.
      if (!StringUtil.isEmpty(activity.marryId)) {
         intent.putExtra("marryId", activity.marryId);
      }
      activity.sendBroadcast(intent);

      // A fresh intent is built so the rank request does not reuse the gift-list action. The same
      // marryId rule applies.
      intent = new Intent(Events.ACTION_REQUEST_GIFT_RANK);
      if (!StringUtil.isEmpty(activity.marryId)) {
         intent.putExtra("marryId", activity.marryId);
      }
      activity.sendBroadcast(intent);

      return null;
   }
}
