package com.elvavan.cnmeach.module.weiboshare;

import android.app.Activity;
import android.content.Intent;

/**
 * One share platform (QQ zone, Weibo, WeChat): authorise, share text with a local image or an
 * image url, read friends, and take the activity result of its login screen.
 */
public interface IWeiboShare {

    /**
     * Results of a share; the int is the platform or step code the platform reports.
     */
    interface ShareCallback {
        void onSuccess(int code);

        default void onFailed(int code) {
        }

        default void onStartShare() {
        }
    }

    void authorize(Activity activity, ShareCallback callback);

    void share(Activity activity, String content, String image, boolean flag, int shareTo, ShareCallback callback);

    void shareWithImageUrl(Activity activity, String content, String imageUrl, boolean flag, int shareTo, ShareCallback callback);

    void getFriends(Activity activity, ShareCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
