/*
 * Task that hands ShareUtil's stored summary and target URL to weiXin.sharePersonaHomeWeiXinFri,
 * with 150 and 150 as the two numeric arguments.
 */
package com.elvavan.cnmeach.common.util;

class WeixinFriendShareRunnable
  implements Runnable
{
  final ShareUtil shareUtil;

  WeixinFriendShareRunnable(ShareUtil util)
  {
    this.shareUtil = util;
  }

  public void run()
  {
    this.shareUtil.weiXin.sharePersonaHomeWeiXinFri(this.shareUtil.shareSummary, this.shareUtil.shareTargetUrl, 150, 150);
  }
}
