package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Screen metrics of an activity: the height taken above its content (status bar and title).
 */
public class ScreenUtil {
	public int titlebar_height;

	private ScreenUtil(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int contentTop = activity.getWindow().findViewById(android.view.Window.ID_ANDROID_CONTENT).getTop();
		titlebar_height = frame.top + contentTop;
	}

	public static ScreenUtil getInstance(Activity activity) {
		return new ScreenUtil(activity);
	}
}
