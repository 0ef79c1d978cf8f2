/*
 * Callback for a Weibo share that reports success to ShareUtil's handler by sending
 * WEIBO_SHARE_SUCCESS. The failure and start events do nothing here, so only the success path
 * reaches the handler.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Message;

import com.elvavan.cnmeach.module.weiboshare.IWeiboShare;

class WeiboShareListener implements IWeiboShare.ShareCallback
{
  final ShareUtil shareUtil;

  WeiboShareListener(ShareUtil util)
  {
    this.shareUtil = util;
  }

  public void onFailed(int code)
  {
  }

  public void onStartShare()
  {
  }

  public void onSuccess(int code)
  {
    // Only code 3 posts success (WEIBO_SHARE_SUCCESS); every other code is ignored.
    if (code != 3)
      return;
    Message msg = new Message();
    msg.what = ShareUtil.WEIBO_SHARE_SUCCESS;
    this.shareUtil.handler.sendMessage(msg);
  }
}
