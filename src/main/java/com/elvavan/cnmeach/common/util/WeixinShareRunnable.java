/*
 * Task that hands ShareUtil's stored summary and target URL to weiXin.sharePersonaHomeWeiXin, with
 * 150 and 150 as the two numeric arguments.
 */
package com.elvavan.cnmeach.common.util;

class WeixinShareRunnable
  implements Runnable
{
  final ShareUtil shareUtil;

  WeixinShareRunnable(ShareUtil util)
  {
    this.shareUtil = util;
  }

  public void run()
  {
    this.shareUtil.weiXin.sharePersonaHomeWeiXin(this.shareUtil.shareSummary, this.shareUtil.shareTargetUrl, 150, 150);
  }
}
