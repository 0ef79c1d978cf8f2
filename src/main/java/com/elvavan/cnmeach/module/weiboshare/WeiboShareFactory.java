package com.elvavan.cnmeach.module.weiboshare;

import com.elvavan.cnmeach.common.base.BaseActivity;

import sina.SinaWeiboShare;

/**
 * Picks the share backend for a platform code: 1 and 11 QQ, 4 Sina Weibo, 5 WeChat. Platforms
 * without a backend in this app (2 Facebook, 3 Twitter) give null, which callers skip.
 */
public final class WeiboShareFactory {

    public static IWeiboShare getInstance(BaseActivity activity, int type) {
        switch (type) {
            case 1:
            case 11:
                return new TencentShare();
            case 4:
                return new SinaWeiboShare(activity);
            case 5:
                return new WeiXinShare();
            default:
                return null;
        }
    }
}
