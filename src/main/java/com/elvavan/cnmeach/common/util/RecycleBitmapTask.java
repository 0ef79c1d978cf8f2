/*
 * Task that frees the bitmap behind a BitmapDrawable and detaches the drawable's callback. It
 * skips drawables whose bitmap is missing or already recycled.
 */
package com.elvavan.cnmeach.common.util;

import android.graphics.drawable.BitmapDrawable;

final class RecycleBitmapTask
  implements Runnable
{
  final BitmapDrawable drawable;

  RecycleBitmapTask(BitmapDrawable bitmapDrawable)
  {
    this.drawable = bitmapDrawable;
  }

  public void run()
  {
    if ((drawable.getBitmap() != null) && (!drawable.getBitmap().isRecycled()))
    {
      drawable.getBitmap().recycle();
      drawable.setCallback(null);
    }
  }
}
