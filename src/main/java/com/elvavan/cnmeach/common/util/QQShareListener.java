/*
 * Receives the results of Tencent share calls and turns them into ShareUtil actions. A reply whose
 * ret field is 0 sends WEIBO_SHARE_SUCCESS to ShareUtil's handler unless authPending is set. When
 * it is set, the Qzone or QQ error path runs instead, chosen by qzoneShare. onError takes that
 * same choice, and a cancel does nothing.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QQShareListener
  implements IUiListener
{
  final ShareUtil shareUtil;

  QQShareListener(ShareUtil util)
  {
    this.shareUtil = util;
  }

  public void onCancel()
  {
  }

  public void onComplete(Object response)
  {
    JSONObject json = (JSONObject)response;
    try
    {
      // A nonzero ret sends nothing, and a missing ret field ends in the JSONException catch with
      // no message either.
      int ret = json.getInt("ret");
      if (ret == 0)
      {
        if (this.shareUtil.authPending)
        {
          if (this.shareUtil.qzoneShare)
          {
            this.shareUtil.onQzoneError();
            return;
          }
          this.shareUtil.onQQError();
          return;
        }
        // Clears the retry flag only on the success path, before posting WEIBO_SHARE_SUCCESS.
        this.shareUtil.authPending = false;
        Message msg = new Message();
        msg.what = ShareUtil.WEIBO_SHARE_SUCCESS;
        this.shareUtil.handler.sendMessage(msg);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  public void onError(UiError error)
  {
    if (this.shareUtil.qzoneShare)
    {
      this.shareUtil.onQzoneError();
      return;
    }
    this.shareUtil.onQQError();
  }
}
