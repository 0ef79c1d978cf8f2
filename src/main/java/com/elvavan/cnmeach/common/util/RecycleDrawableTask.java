/*
 * Task that recycles the bitmap of the given BitmapDrawable and clears the drawable's callback,
 * but only when a bitmap exists and is not yet recycled.
 */
package com.elvavan.cnmeach.common.util;

import android.graphics.drawable.BitmapDrawable;

final class RecycleDrawableTask
  implements Runnable
{
  final BitmapDrawable drawable;

  RecycleDrawableTask(BitmapDrawable bitmapDrawable)
  {
    this.drawable = bitmapDrawable;
  }

  public void run()
  {
    if ((this.drawable.getBitmap() != null) && (!this.drawable.getBitmap().isRecycled()))
    {
      this.drawable.getBitmap().recycle();
      this.drawable.setCallback(null);
    }
  }
}
