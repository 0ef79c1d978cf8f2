/*
 * Reports a WheelView value change, giving the old and new values.
 */
package com.elvavan.cnmeach.common.util.callback;

import com.elvavan.cnmeach.common.view.WheelView;

public interface WheelChangeListener {

	public void onWheelChanged (WheelView wheel, int oldValue, int newValue);
}
