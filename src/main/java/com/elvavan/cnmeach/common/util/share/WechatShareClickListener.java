/*
 * Click handler for the WeChat button. It closes the popup, records the tasking id in
 * App.mTaskingId, and shares to ShareManager's wechat platform. The share text becomes the title,
 * the WeChat description becomes the body, and the launcher icon is sent as image bytes. Its
 * params differ from WechatMomentsShareClickListener's only by setFlag(0).
 */
package com.elvavan.cnmeach.common.util.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareParams;

final class WechatShareClickListener implements android.view.View.OnClickListener {

    final PopupWindow popupWindow;
    final String taskingId;
    final BaseActivity activity;
    final int shareType;
    final User user;

    WechatShareClickListener(PopupWindow popupWindow, String taskingId, BaseActivity activity, int shareType, User user) {
        this.popupWindow = popupWindow;
        this.taskingId = taskingId;
        this.activity = activity;
        this.shareType = shareType;
        this.user = user;
    }

    public void onClick(View view) {
        this.popupWindow.dismiss();
        App.mTaskingId = taskingId;
        ShareParams params = new ShareParams();
        params.setTitle(ShareParamsFactory.getContentText(activity, shareType, user));
        params.setText(ShareParamsFactory.getWechatDescription(activity));
        // For the homepage type the link is that user's page, so user must not be null; any other
        // type gets the fixed site URL.
        if(shareType==ShareParamsFactory.TYPE_SHARE_FROM_HOMEPAGE)
            params.setSiteUrl(ShareParamsFactory.getShareHomePageUrl(user.getJid()));
        else
            params.setSiteUrl(ShareParamsFactory.getDuimainSiteUrl());
        // Flag 0 is set here, as wechatShare does when withFlag is true.
        params.setFlag(0);
        Bitmap bitmap = BitmapFactory.decodeResource(this.activity
                .getResources(), R.drawable.ic_launcher);
        params.setImageData(BitmapUtil.bitmapToByteArray(bitmap, true));
        ShareManager.getInstance().share(
                ShareManager.SharePlatform.wechat, this.activity, params);
    }
}
