package com.elvavan.cnmeach.common.util.android;

import com.elvavan.cnmeach.common.base.BaseActivity;

/**
 * The busy indicator of a screen.
 */
public class ProgressHelper {
	public static void show(BaseActivity activity) {
		if (activity != null) {
			activity.showLoadingProgress();
		}
	}
}
