/*
 * Scrolls SecretaryMsgUtil's scroll view toward the end of its container, aiming 100 pixels past
 * the overflow. No scroll happens when that target is zero or less.
 */
package com.elvavan.cnmeach.common.util;

class ScrollToBottomTask
  implements Runnable
{
  final SecretaryMsgUtil util;

  ScrollToBottomTask(SecretaryMsgUtil msgUtil)
  {
    this.util = msgUtil;
  }

  public void run()
  {
    int scrollY = this.util.container.getMeasuredHeight() - this.util.scrollView.getHeight() + 100;
    if (scrollY > 0)
      this.util.scrollView.smoothScrollTo(0, scrollY);
  }
}
