/*
 * Opens the large-picture screen for a tapped chat message. It reads the Message from the view's
 * tag and starts ViewLargerPic through the activity held by the SecretaryMsgUtil it was built
 * with. A local file path is preferred, with the file id passed alongside it; without a path, the
 * file id alone is sent.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.album.ViewLargerPic;

import net.dalrira.Message;

class OpenPicClickListener
  implements View.OnClickListener
{
  final SecretaryMsgUtil util;

  OpenPicClickListener(SecretaryMsgUtil msgUtil)
  {
    this.util = msgUtil;
  }

  public void onClick(View view)
  {
    // The tag must hold a Message, or this cast fails.
    Message message = (Message)view.getTag();
    if (StringUtil.isEmpty(message.getFilePath()))
    {
      // With no path and no file id there is nothing to show, so no screen opens.
      if ((message.getFIleId() == null) || (message.getFIleId().length() <= 0))
        return;
      Intent intent = new Intent(this.util.activity, ViewLargerPic.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("fileid", message.getFIleId());
      intent.putExtra("isIcon", false);
      this.util.activity.startMyActivity(intent);
      return;
    }
    Intent intent = new Intent(this.util.activity, ViewLargerPic.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("pic_path", message.getFilePath());
    intent.putExtra("fileid", message.getFIleId());
    intent.putExtra("isIcon", false);
    this.util.activity.startMyActivity(intent);
  }
}
