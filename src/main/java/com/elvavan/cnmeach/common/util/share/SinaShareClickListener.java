/*
 * Click handler for the Sina Weibo button. It closes the popup, stores the tasking id in
 * App.mTaskingId, and shares through ShareManager with text from getContentText and the popup's
 * image path. Unlike the QQ Zone and WeChat handlers, it sets no title and no link.
 */
package com.elvavan.cnmeach.common.util.share;

import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareParams;

final class SinaShareClickListener implements android.view.View.OnClickListener {

    final PopupWindow popupWindow;
    final String taskingId;
    final BaseActivity activity;
    final int shareType;
    final User user;
    final String imagePath;

    SinaShareClickListener(PopupWindow popupWindow, String taskingId, BaseActivity activity, int shareType, User user, String imagePath) {
        this.popupWindow = popupWindow;
        this.taskingId = taskingId;
        this.activity = activity;
        this.shareType = shareType;
        this.user = user;
        this.imagePath = imagePath;
    }

    public void onClick(View view) {
        this.popupWindow.dismiss();
        App.mTaskingId = taskingId;
        ShareParams params = new ShareParams();
        params.setText(ShareParamsFactory.getContentText(activity, shareType, this.user));
        params.setImagePath(this.imagePath);
        ShareManager.getInstance().share(ShareManager.SharePlatform.sinaweibo,
                this.activity, params);
    }
}
