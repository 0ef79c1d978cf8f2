package com.elvavan.cnmeach.common.util;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

final class PopupSendFourClick
  implements View.OnClickListener
{
  final Handler handler;
  final PopupWindow window;

  PopupSendFourClick(Handler paramHandler, PopupWindow paramPopupWindow)
  {
    this.handler = paramHandler;
    this.window = paramPopupWindow;
  }

  /**
   * Sends what = 4 to the handler, then closes the popup window.
   */
  public void onClick(View paramView)
  {
    handler.sendEmptyMessage(4);
    window.dismiss();
  }
}
