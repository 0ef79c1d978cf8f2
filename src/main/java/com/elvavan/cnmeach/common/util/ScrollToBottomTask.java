package com.elvavan.cnmeach.common.util;

class ScrollToBottomTask
  implements Runnable
{
  final SecretaryMsgUtil util;

  ScrollToBottomTask(SecretaryMsgUtil paramSecretaryMsgUtil)
  {
    this.util = paramSecretaryMsgUtil;
  }

  public void run()
  {
    // The extra 100 pixels scroll past the exact bottom; nothing happens when the content fits.
    int i = this.util.verticalLayout.getMeasuredHeight() - this.util.boardroom_container.getHeight() + 100;
    if (i > 0)
      this.util.boardroom_container.smoothScrollTo(0, i);
  }
}
