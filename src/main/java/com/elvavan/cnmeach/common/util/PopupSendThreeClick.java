package com.elvavan.cnmeach.common.util;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

final class PopupSendThreeClick
  implements View.OnClickListener
{
  final Handler handler;
  final PopupWindow window;

  PopupSendThreeClick(Handler paramHandler, PopupWindow paramPopupWindow)
  {
    this.handler = paramHandler;
    this.window = paramPopupWindow;
  }

  /**
   * Sends what = 3 to the handler, then closes the popup window.
   */
  public void onClick(View paramView)
  {
    handler.sendEmptyMessage(3);
    window.dismiss();
  }
}
