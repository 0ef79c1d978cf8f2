package com.elvavan.cnmeach.module.animation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ShareResultReceiver extends BroadcastReceiver {
   final NewShareCropMagicViewActivity activity;

   ShareResultReceiver(NewShareCropMagicViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // Unregisters on the first broadcast, matching or not, so a mismatched viewid still stops
      // any later delivery.
      this.activity.unregisterReceiver(this.activity.downloadReceiver);
      if(intent != null) {
         String fileid = intent.getStringExtra("viewid");
         // Shares only when the broadcast names this activity's own fileId; empty or null ids are
         // ignored.
         if(!TextUtils.isEmpty(fileid) && fileid.equals(this.activity.fileId)) {
            this.activity.new IconLoadTask().execute(new String[]{this.activity.fileId});
         }

      }
   }
}
