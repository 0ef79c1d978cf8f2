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

  PopConfirmClickListener(int paramInt, Handler paramHandler, PopupWindow paramPopupWindow)
  {
    this.position = paramInt;
    this.handler = paramHandler;
    this.window = paramPopupWindow;
  }

  public void onClick(View paramView)
  {
    Message localMessage = new Message();
    localMessage.what = 1;
    localMessage.arg1 = this.position;
    // Carries the last value the wheel reported, not one read at click time.
    localMessage.obj = PopUtil.currentValue;
    // dispatchMessage runs the handler synchronously on this thread, so the selection is handled
    // before the window is dismissed.
    handler.dispatchMessage(localMessage);
    window.dismiss();
  }
}
