package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

/**
 * Save variant whose two flags choose whether to copy into the gallery and whether to finish the
 * stack afterwards.
 */
class BitmapSaveWithFlagsThread extends Thread {
   final NewShareCropMagicViewActivity activity;
   final boolean saveToGallery;
   final boolean showResult;

   BitmapSaveWithFlagsThread(NewShareCropMagicViewActivity activity, boolean saveToGallery, boolean showResult) {
      this.activity = activity;
      this.saveToGallery = saveToGallery;
      this.showResult = showResult;
   }

   @Override
   public void run() {
      // The capture happens on this thread, same as the plain save.
      WeiboShareUtil.saveBitmap(this.activity.sharePath, this.activity.captureScreenBitmap(), new BitmapSaveWithFlagsCallback(this));
   }
}
