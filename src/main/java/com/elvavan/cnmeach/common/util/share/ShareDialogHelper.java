/*
 * Shows the bottom share popup, and also offers a direct share without it. showSharePopup inflates
 * the layout into a focusable full-width PopupWindow. Each platform button gets its own listener,
 * carrying the same popup, tasking id, type and user, plus the image path for Sina and QQ Zone.
 * shareToPlatform instead picks a private helper by type; like the listeners, each helper stores
 * the tasking id in App.mTaskingId before it builds ShareParams and calls ShareManager.
 */
package com.elvavan.cnmeach.common.util.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareParams;

public class ShareDialogHelper {

    public static void showSharePopup(int type, final BaseActivity activity, String path, final User user, String id){
        final String taskingId = id;
        final int shareType = type;
        final String imagePath = path;
        View popView = App.layoutinflater.inflate(R.layout.share_active_layout,
                null);
        // The true argument already makes the popup focusable; setFocusable and setTouchable below
        // set this again.
        final PopupWindow popupWindow = new PopupWindow(popView,
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popView);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Every listener dismisses this same popup first, so the popup closes whichever button is
        // tapped.
        popView.findViewById(R.id.btn_share_sina).setOnClickListener(new SinaShareClickListener(popupWindow, taskingId, activity, shareType, user, imagePath));
        popView.findViewById(R.id.btn_share_weixin).setOnClickListener(new WechatShareClickListener(popupWindow, taskingId, activity, shareType, user));
        popView.findViewById(R.id.btn_share_pengyouquan).setOnClickListener(new WechatMomentsShareClickListener(popupWindow, taskingId, activity, shareType, user));
        popView.findViewById(R.id.btn_share_qqzone).setOnClickListener(new QzoneShareClickListener(popupWindow, taskingId, activity, shareType, user, imagePath));
        popView.findViewById(R.id.btn_cancle).setOnClickListener(new CancelClickListener(popupWindow));

        // INVISIBLE hides the plaza row but keeps its space in the layout.
        popView.findViewById(R.id.rl_plaza).setVisibility(View.INVISIBLE);

        popupWindow.showAtLocation(activity.sharePopWindowView,
                Gravity.BOTTOM, 0, 0);
    }

    //share 到平台
    public static void shareToPlatform(BaseActivity activity, int type, String url, String content, String taskingId){
        // Task shares go to Sina Weibo, happy birthday to QQ Zone, and like and love to WeChat
        // with and without flag 0; any other type shares nothing. For WeChat the content becomes
        // the title and url is not passed on.
        switch (type){
            case ShareParamsFactory.TYPE_SHARE_FROM_TASK:
                sinaWeiboShare(activity, content, url, taskingId);
                break;
            case ShareParamsFactory.TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_HAPPY_BIRTHDAY:
                qzoneShare(activity, content, url, taskingId);
                break;
            case ShareParamsFactory.TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_LIKE:
                wechatShare(activity, content, taskingId, true);
                break;
            case ShareParamsFactory.TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_LOVE:
                wechatShare(activity, content, taskingId, false);
                break;
        }
    }

    // withFlag: whether flag 0 is set on the share params
    private static void wechatShare(BaseActivity activity, String url, String taskingId, boolean withFlag){
        App.mTaskingId = taskingId;
        // The title is the passed string, the text is the WeChat description, and the link is the
        // fixed site URL.
        ShareParams params = new ShareParams();
        params.setTitle(url);
        params.setText(ShareParamsFactory.getWechatDescription(activity));
        params.setSiteUrl(ShareParamsFactory.getDuimainSiteUrl());
        if (withFlag)
            params.setFlag(0);
        // The launcher icon is decoded on each call and sent as bytes rather than as a URL or
        // path.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.ic_launcher);
        params.setImageData(BitmapUtil.bitmapToByteArray(bitmap, true));
        ShareManager.getInstance().share(ShareManager.SharePlatform.wechat, activity, params);
    }

    private static void sinaWeiboShare(BaseActivity activity, String content, String imageUrl, String taskingId){
        App.mTaskingId = taskingId;
        ShareParams params = new ShareParams();
        params.setText(content);
        if(!TextUtils.isEmpty(imageUrl)&&imageUrl.startsWith("http://")){
            params.setImageUrl(imageUrl);
        }else{
            params.setImagePath(imageUrl);
        }

        ShareManager.getInstance().share(ShareManager.SharePlatform.sinaweibo, activity,
                params);
    }

    private static void qzoneShare(BaseActivity activity, String content, String imageUrl,  String taskingId){
        App.mTaskingId = taskingId;
        ShareParams params = new ShareParams();
        // QQ Zone gets the app name as title, the content as text, the fixed site URL as link and
        // the given value as image URL.
        params.setTitle(ShareParamsFactory.getTitle(activity));
        params.setText(content);
        params.setSiteUrl(ShareParamsFactory.getDuimainSiteUrl());
        params.setImageUrl(imageUrl);
        ShareManager.getInstance().share(ShareManager.SharePlatform.qzone, activity,
                params);
    }

}
