/*
 * Popup button that sends empty message 1 to the given handler and then dismisses the popup,
 * leaving the action to the handler.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

final class PopupSendOneClick
  implements View.OnClickListener
{
  final Handler handler;
  final PopupWindow window;

  PopupSendOneClick(Handler popupHandler, PopupWindow popupWindow)
  {
    this.handler = popupHandler;
    this.window = popupWindow;
  }

  public void onClick(View view)
  {
    handler.sendEmptyMessage(1);
    window.dismiss();
  }
}
