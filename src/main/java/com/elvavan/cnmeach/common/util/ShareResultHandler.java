/*
 * Shows the outcome of a share on ShareUtil's activity. The exception and failure messages open a
 * one-button notice dialog, and the start and success messages show a centered toast. Message
 * kinds are ShareUtil constants, and any other what value does nothing.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;

class ShareResultHandler extends Handler
{
  final ShareUtil shareUtil;

  ShareResultHandler(ShareUtil util)
  {
    this.shareUtil = util;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // WEIBO_SHARE_EXCEPTION is a network failure: the dialog shows the generic failure text
    // followed by the network error.
    case ShareUtil.WEIBO_SHARE_EXCEPTION:
    {
      String message = this.shareUtil.activity.getString(R.string.string_share_fail) + ": " + this.shareUtil.activity.getString(R.string.TxtNetworkError);
      this.shareUtil.activity.showOneButtonNoticeDialog(message,"");
      break;
    }
    case ShareUtil.WEIBO_SHARE_FAIL:
    {
      int errorCode = msg.arg1;
      // Unlike the exception case, this notice shows the plain failure text with no reason
      // attached.
      String message = this.shareUtil.activity.getString(R.string.string_share_fail);
      this.shareUtil.activity.showOneButtonNoticeDialog(message, "");
      break;
    }
    case ShareUtil.WEIBO_SHARE_START:
      // WEIBO_SHARE_START shows the sharing-in-progress toast; WEIBO_SHARE_SUCCESS shows the
      // success toast.
      ToastUtil2.getInstance().showCenterToast(this.shareUtil.activity.getString(R.string.string_weibo_sharing));
      break;
    case ShareUtil.WEIBO_SHARE_SUCCESS:
      ToastUtil2.getInstance().showCenterToast(this.shareUtil.activity.getString(R.string.string_get_share_success));
      break;
    default:
      break;
    }
  }
}
