/*
 * Tells the popup's handler that the popup has closed by sending empty message 16 on every
 * dismiss.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Handler;
import android.widget.PopupWindow;

final class PopupDismissNotifier
  implements PopupWindow.OnDismissListener
{
  final Handler handler;

  PopupDismissNotifier(Handler popupHandler)
  {
    this.handler = popupHandler;
  }

  public void onDismiss()
  {
    handler.sendEmptyMessage(16);
  }
}
