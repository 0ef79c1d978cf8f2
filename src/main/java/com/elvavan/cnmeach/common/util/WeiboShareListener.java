package com.elvavan.cnmeach.common.util;

import android.os.Message;

import com.elvavan.cnmeach.module.weiboshare.IWeiboShare;

class WeiboShareListener implements IWeiboShare.ShareCallback
{
  final ShareUtil shareUtil;

  WeiboShareListener(ShareUtil paramShareUtil)
  {
    this.shareUtil = paramShareUtil;
  }

  public void onFailed(int paramInt)
  {
  }

  public void onStartShare()
  {
  }

  public void onSuccess(int paramInt)
  {
    // Only code 3 posts success (103); every other code is ignored.
    if (paramInt != 3)
      return;
    // Routed through the handler so the toast runs on the handler's thread.
    Message localMessage = new Message();
    localMessage.what = 103;
    this.shareUtil.handler.sendMessage(localMessage);
  }
}
