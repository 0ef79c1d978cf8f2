package com.elvavan.cnmeach.common.util;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.album.ViewLargerPic;

import net.dalrira.Message;

class OpenPicClickListener
  implements View.OnClickListener
{
  final SecretaryMsgUtil util;

  OpenPicClickListener(SecretaryMsgUtil paramSecretaryMsgUtil)
  {
    this.util = paramSecretaryMsgUtil;
  }

  public void onClick(View paramView)
  {
    // The view's tag must be a Message, or the cast fails.
    Message localMessage = (Message)paramView.getTag();
    // A local file path takes priority; without one, a non-empty file id is required or the click
    // is ignored.
    if (StringUtil.isEmpty(localMessage.getFilePath()))
    {
      if ((localMessage.getFIleId() == null) || (localMessage.getFIleId().length() <= 0))
        return;
      Intent localIntent2 = new Intent(this.util.activity, ViewLargerPic.class);
      localIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      localIntent2.putExtra("fileid", localMessage.getFIleId());
      localIntent2.putExtra("isIcon", false);
      this.util.activity.startMyActivity(localIntent2);
      return;
    }
    Intent localIntent1 = new Intent(this.util.activity, ViewLargerPic.class);
    localIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    localIntent1.putExtra("pic_path", localMessage.getFilePath());
    localIntent1.putExtra("fileid", localMessage.getFIleId());
    localIntent1.putExtra("isIcon", false);
    this.util.activity.startMyActivity(localIntent1);
  }
}
