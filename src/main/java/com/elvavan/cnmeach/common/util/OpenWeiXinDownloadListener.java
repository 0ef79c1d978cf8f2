/*
 * Click listener that opens the WeiXin website from the given activity.
 */
package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.content.DialogInterface;

final class OpenWeiXinDownloadListener implements DialogInterface.OnClickListener {
    final Activity activity;

    OpenWeiXinDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WeiXinShareHelper.openWeiXinWebsite(activity);
    }
}
