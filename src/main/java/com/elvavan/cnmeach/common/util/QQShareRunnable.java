/*
 * Task that sends the prepared share Bundle to QQ through ShareUtil's Tencent client, with
 * ShareUtil's activity as the host screen.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Bundle;

class QQShareRunnable
  implements Runnable
{
  final ShareUtil shareUtil;
  final Bundle params;

  QQShareRunnable(ShareUtil util, Bundle shareParams)
  {
    this.shareUtil = util;
    this.params = shareParams;
  }

  public void run()
  {
    // The result arrives through shareUtil.authListener, not through this task.
    this.shareUtil.tencent.shareToQQ(this.shareUtil.activity, this.params, this.shareUtil.authListener);
  }
}
