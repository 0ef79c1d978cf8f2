package com.elvavan.cnmeach.common.util;

import android.os.Bundle;

class QQShareRunnable
  implements Runnable
{
  final ShareUtil shareUtil;
  final Bundle params;

  QQShareRunnable(ShareUtil paramShareUtil, Bundle paramBundle)
  {
    this.shareUtil = paramShareUtil;
    this.params = paramBundle;
  }

  public void run()
  {
    // The result arrives through shareUtil.listener, not through this task.
    this.shareUtil.tencentShare.shareToQQ(this.shareUtil.activity, this.params, this.shareUtil.listener);
  }
}
