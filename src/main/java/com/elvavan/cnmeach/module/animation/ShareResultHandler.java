package com.elvavan.cnmeach.module.animation;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * Message codes: 1 save succeeded (arg1 0 also finishes), 2 save failed, 3 share the saved image.
 */
class ShareResultHandler extends Handler {
   final NewShareCropMagicViewActivity activity;

   ShareResultHandler(NewShareCropMagicViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 1:
         ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_saved_voice_tips));
         this.activity.dismissLoadingProgress();
         // arg1 1 keeps the activity open for the share that message 3 starts.
         if(msg.arg1 == 0) {
            this.activity.finish();
         }
         break;
      case 2:
         ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_save_fail));
         break;
      case 3:
         this.activity.shareMagicImage();
         break;
      default:
         break;
      }

   }
}
