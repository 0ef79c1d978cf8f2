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

  QiniuUploadCompletion(QiniuUtil paramQiniuUtil, QiniuUtil.UploadCallback paramUploadCallback)
  {
    this.util = paramQiniuUtil;
    this.callback = paramUploadCallback;
  }

  public void complete(String paramString, ResponseInfo paramResponseInfo, JSONObject paramJSONObject)
  {
    Log.i("qiniu 返回 key", paramString + ",\r\n  info zz" + paramResponseInfo + ",\r\n  res zz" + paramJSONObject);
    // With no JSON response, neither onSuccess nor onFailure is called.
    if (paramJSONObject != null)
    {
      try
      {
        String url = paramJSONObject.getString("key");
        // Keeps only the last path segment, so "a/b/c.jpg" is reported as "c.jpg".
        String[] ss = url.split("/");

        if((ss != null) && (ss.length > 0)) {
              url = ss[ss.length-1];
        }

        if(url != null) {
          callback.onSuccess(url);
        } else {
          callback.onFailure();
        }
      }
      catch (Exception localException2)
      {
        localException2.printStackTrace();
      }
    }
  }
}
