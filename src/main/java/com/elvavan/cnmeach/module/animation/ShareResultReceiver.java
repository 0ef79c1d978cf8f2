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
      if(intent != null) {
         String fileid = intent.getStringExtra("viewid");
         // Unregisters and loads the icon only when the broadcast names this activity's own
         // fileId; empty or null ids and other files' downloads are ignored.
         if(!TextUtils.isEmpty(fileid) && fileid.equals(this.activity.fileId)) {
            this.activity.unregisterReceiver(this.activity.downloadReceiver);
            this.activity.new IconLoadTask().execute(new String[]{this.activity.fileId});
         }

      }
   }
}
