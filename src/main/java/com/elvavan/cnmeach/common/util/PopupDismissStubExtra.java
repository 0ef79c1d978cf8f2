/*
 * Dismiss listener that does nothing when its popup closes.
 */
package com.elvavan.cnmeach.common.util;

import android.widget.PopupWindow;

final class PopupDismissStubExtra
  implements PopupWindow.OnDismissListener
{
  public void onDismiss()
  {
  }
}
