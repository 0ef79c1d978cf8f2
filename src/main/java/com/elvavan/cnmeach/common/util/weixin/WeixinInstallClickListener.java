/*
 * Any button press on the dialog, whatever its index, asks the util object to open the Weixin
 * website in the stored activity.
 */
package com.elvavan.cnmeach.common.util.weixin;

import android.app.Activity;
import android.content.DialogInterface;

class WeixinInstallClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    final GoogleWeixinUtil util;

    WeixinInstallClickListener(GoogleWeixinUtil util, Activity activity) {
        this.util = util;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        util.openWeixinWebsite(activity);
    }
}
