/*
 * Reports the plain save's outcome through the activity's messageHandler after clearing its
 * loading flag and hiding progress: success sends message 1 with arg1 0 and then copies the file
 * to the gallery, while failure sends message 2.
 */
package com.elvavan.cnmeach.module.animation;

import android.os.Message;

import com.elvavan.cnmeach.common.util.android.ImageSaver;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class BitmapSaveCallback implements WeiboShareUtil.ShareCallback {
   final BitmapSaveThread thread;

   BitmapSaveCallback(BitmapSaveThread thread) {
      this.thread = thread;
   }

   @Override
   public void onSaveSucceeded(String path) {
      this.thread.activity.loading = false;
      this.thread.activity.dismissLoadingProgress();
      Message msg = this.thread.activity.messageHandler.obtainMessage(1);
      msg.arg1 = 0;
      this.thread.activity.messageHandler.sendMessage(msg);
      // The gallery name is meach_ plus the millisecond clock, so saves made in different
      // milliseconds get distinct names.
      ImageSaver.saveToGallery(this.thread.activity, path, "meach_" + System.currentTimeMillis());
   }

   @Override
   public void onSaveFailed() {
      this.thread.activity.loading = false;
      this.thread.activity.dismissLoadingProgress();
      this.thread.activity.messageHandler.sendEmptyMessage(2);
   }
}
