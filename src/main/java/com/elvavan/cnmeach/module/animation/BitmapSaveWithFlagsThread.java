package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

/**
 * Save variant whose two flags choose whether to copy into the gallery and whether to share the
 * saved image afterwards.
 */
class BitmapSaveWithFlagsThread extends Thread {
   final NewShareCropMagicViewActivity activity;
   final boolean saveToGallery;
   final boolean shareAfterSave;

   BitmapSaveWithFlagsThread(NewShareCropMagicViewActivity activity, boolean saveToGallery, boolean shareAfterSave) {
      this.activity = activity;
      this.saveToGallery = saveToGallery;
      this.shareAfterSave = shareAfterSave;
   }

   @Override
   public void run() {
      // The capture happens on this thread, same as the plain save.
      WeiboShareUtil.saveBitmap(this.activity.sharePath, this.activity.captureScreenBitmap(), new BitmapSaveWithFlagsCallback(this));
   }
}
