/*
 * Reports the outcome of a save started by BitmapSaveWithFlagsThread, whose saveToGallery and
 * shareAfterSave flags shape the success path. Success clears loading, optionally copies to the
 * gallery first, then sends message 1, while failure also hides progress and sends message 2.
 */
package com.elvavan.cnmeach.module.animation;

import android.os.Message;

import com.elvavan.cnmeach.common.util.android.ImageSaver;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class BitmapSaveWithFlagsCallback implements WeiboShareUtil.ShareCallback {
   final BitmapSaveWithFlagsThread task;

   BitmapSaveWithFlagsCallback(BitmapSaveWithFlagsThread task) {
      this.task = task;
   }

   @Override
   public void onSaveSucceeded(String path) {
      this.task.activity.loading = false;
      // Unlike the plain callback, the gallery copy here runs before any message is sent.
      if(this.task.saveToGallery) {
         ImageSaver.saveToGallery(this.task.activity, path, "meach_" + System.currentTimeMillis());
      }

      Message msg = this.task.activity.messageHandler.obtainMessage(1);
      msg.arg1 = 0;
      // With shareAfterSave, message 3 is queued before message 1 and arg1 is 1, so case 1 does
      // not finish the activity itself.
      if(this.task.shareAfterSave) {
         this.task.activity.messageHandler.sendEmptyMessage(3);
         msg.arg1 = 1;
      }

      this.task.activity.messageHandler.sendMessage(msg);
   }

   @Override
   public void onSaveFailed() {
      this.task.activity.loading = false;
      this.task.activity.dismissLoadingProgress();
      this.task.activity.messageHandler.sendEmptyMessage(2);
   }
}
