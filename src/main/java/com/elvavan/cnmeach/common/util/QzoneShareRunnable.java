package com.elvavan.cnmeach.common.util;

import android.os.Bundle;

class QzoneShareRunnable
  implements Runnable
{
  final ShareUtil shareUtil;
  final Bundle params;

  QzoneShareRunnable(ShareUtil paramShareUtil, Bundle paramBundle)
  {
    this.shareUtil = paramShareUtil;
    this.params = paramBundle;
  }

  public void run()
  {
    // The result arrives through shareUtil.listener, not through this task.
    this.shareUtil.tencentShare.shareToQzone(this.shareUtil.activity, this.params, this.shareUtil.listener);
  }
}
