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

  QQShareListener(ShareUtil paramShareUtil)
  {
    this.shareUtil = paramShareUtil;
  }

  public void onCancel()
  {
  }

  public void onComplete(Object paramObject)
  {
    JSONObject localJSONObject = (JSONObject)paramObject;
    try
    {
      // A "ret" other than 0 is ignored, and a missing "ret" is only logged.
      int i = localJSONObject.getInt("ret");
      if (i == 0)
      {
        // While a retry is flagged, ret 0 goes through the error path, so no success toast is
        // shown.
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
        // Clears the retry flag only on the success path, before posting 103.
        this.shareUtil.authPending = false;
        Message localMessage = new Message();
        localMessage.what = 103;
        this.shareUtil.handler.sendMessage(localMessage);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public void onError(UiError paramUiError)
  {
    // Errors are sent to whichever target, Qzone or QQ, the current share uses.
    if (this.shareUtil.qzoneShare)
    {
      this.shareUtil.onQzoneError();
      return;
    }
    this.shareUtil.onQQError();
  }
}
