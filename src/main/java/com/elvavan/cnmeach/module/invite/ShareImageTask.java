/*
 * Captures the activity's main_layout view as a bitmap and passes it to WeiboShareUtil.saveBitmap
 * under the app's share-image path. The ShareImageCallback created here recycles that bitmap and
 * reports the result along with this task's type.
 */
package com.elvavan.cnmeach.module.invite;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class ShareImageTask implements Runnable {
    final InviteFriendsActivity activity;
    final int type;

    ShareImageTask(InviteFriendsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        ViewCaptureUtil captureUtil = new ViewCaptureUtil();
        Bitmap bitmap = captureUtil.captureView(activity, R.id.main_layout);
        WeiboShareUtil
                .saveBitmap(App.SHARE_IMAGE_SAVE_PATH,
                        bitmap,
                        new ShareImageCallback(this, captureUtil, bitmap));
    }
}
