/*
 * Completion callback for a Qiniu upload. It logs the result, reads the stored object's key from
 * the JSON reply and passes the key's last path segment to the caller's UploadCallback.
 */
package com.elvavan.cnmeach.common.util;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class QiniuUploadCompletion
  implements UpCompletionHandler
{
  final QiniuUtil util;
  final QiniuUtil.UploadCallback callback;

  QiniuUploadCompletion(QiniuUtil qiniuUtil, QiniuUtil.UploadCallback uploadCallback)
  {
    this.util = qiniuUtil;
    this.callback = uploadCallback;
  }

  public void complete(String key, ResponseInfo info, JSONObject response)
  {
    Log.i("qiniu 返回 key", key + ",\r\n  info zz" + info + ",\r\n  res zz" + response);
    // A null reply reaches neither onSuccess nor onFailure.
    if (response != null)
    {
      try
      {
        String url = response.getString("key");
        // Only the part after the last slash is kept, so a key of a/b/c.jpg yields c.jpg.
        String[] segments = url.split("/");

        if((segments != null) && (segments.length > 0)) {
              url = segments[segments.length-1];
        }

        if(url != null) {
          callback.onSuccess(url);
        } else {
          callback.onFailure();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
