/*
 * Keeps PopUtil.currentValue equal to the wheel item at the newly selected index.
 * PopConfirmClickListener later sends that value out.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.WheelView;

final class WheelSelectListener
  implements WheelChangeListener
{
  @Override
  public void onWheelChanged(WheelView wheel, int oldValue, int newValue)
  {
    PopUtil.currentValue = PopUtil.wheelItems[newValue];
  }
}
