/*
 * Confirm button of a wheel popup. On click it sends message 1 to the handler, carrying the chosen
 * position in arg1 and the value last stored in PopUtil.currentValue, then closes the popup.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

final class PopConfirmClickListener
  implements View.OnClickListener
{
  final int position;
  final Handler handler;
  final PopupWindow window;

  PopConfirmClickListener(int selectedPosition, Handler popupHandler, PopupWindow popupWindow)
  {
    this.position = selectedPosition;
    this.handler = popupHandler;
    this.window = popupWindow;
  }

  public void onClick(View view)
  {
    Message msg = new Message();
    msg.what = 1;
    msg.arg1 = this.position;
    msg.obj = PopUtil.currentValue;
    // dispatchMessage handles the message on the current thread before the dismiss below runs.
    handler.dispatchMessage(msg);
    window.dismiss();
  }
}
