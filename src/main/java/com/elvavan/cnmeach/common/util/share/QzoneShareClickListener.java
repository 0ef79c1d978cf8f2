/*
 * Click handler for the QQ Zone button of the share popup. It closes the popup, stores the tasking
 * id in App.mTaskingId, and builds ShareParams from ShareParamsFactory, then passes them to
 * ShareManager for the qzone platform. The title is the app name, and the text comes from
 * getContentText for the stored share type and user.
 */
package com.elvavan.cnmeach.common.util.share;

import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareParams;

final class QzoneShareClickListener implements android.view.View.OnClickListener {

    final PopupWindow popupWindow;
    final String taskingId;
    final BaseActivity activity;
    final int shareType;
    final User user;
    final String imageUrl;
    QzoneShareClickListener(PopupWindow popupWindow, String taskingId, BaseActivity activity, int shareType, User user, String imageUrl) {
        this.popupWindow = popupWindow;
        this.taskingId = taskingId;
        this.activity = activity;
        this.shareType = shareType;
        this.user = user;
        this.imageUrl = imageUrl;
    }

    public void onClick(View view) {
        this.popupWindow.dismiss();
        App.mTaskingId = taskingId;
        ShareParams params = new ShareParams();
        params.setTitle(ShareParamsFactory.getTitle(activity));
        params.setText(ShareParamsFactory.getContentText(activity, shareType, user));
        // For the homepage type the link is built from the user's jid, so user must not be null
        // there; every other type links to the fixed site URL.
        if(shareType==ShareParamsFactory.TYPE_SHARE_FROM_HOMEPAGE)
            params.setSiteUrl(ShareParamsFactory.getShareHomePageUrl(user.getJid()));
        else
            params.setSiteUrl(ShareParamsFactory.getDuimainSiteUrl());
        // The path given to showSharePopup is set here as an image URL, while
        // SinaShareClickListener sends the same value as an image path.
        params.setImageUrl(this.imageUrl);

        ShareManager.getInstance().share(ShareManager.SharePlatform.qzone, this.activity, params);
    }
}
