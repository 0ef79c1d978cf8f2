package com.elvavan.cnmeach.module.weiboshare;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Yes" on the WeChat install prompt: opens the WeChat download page.
 */
class OpenWeiXinListener implements DialogInterface.OnClickListener {
    final Activity activity;

    OpenWeiXinListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        WeiXinShare.openWeiXinDownload(activity);
    }
}
