package com.elvavan.cnmeach.common.util;

class WeixinShareRunnable
  implements Runnable
{
  final ShareUtil shareUtil;

  WeixinShareRunnable(ShareUtil paramShareUtil)
  {
    this.shareUtil = paramShareUtil;
  }

  public void run()
  {
    // Shares with a 150x150 thumbnail, using the fields read when the task runs.
    this.shareUtil.weixinHelper.sharePersonaHomeWeiXin(this.shareUtil.title, this.shareUtil.content, this.shareUtil.url, this.shareUtil.imagePath, 150, 150);
  }
}
