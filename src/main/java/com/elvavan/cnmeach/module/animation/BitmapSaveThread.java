/*
 * Background thread that captures the activity's screen bitmap and passes it with sharePath to
 * WeiboShareUtil.saveBitmap, with BitmapSaveCallback receiving the result.
 */
package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class BitmapSaveThread extends Thread {
   final NewShareCropMagicViewActivity activity;

   BitmapSaveThread(NewShareCropMagicViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      WeiboShareUtil.saveBitmap(this.activity.sharePath, this.activity.captureScreenBitmap(), new BitmapSaveCallback(this));
   }
}
