package com.elvavan.cnmeach.common.view;

import android.app.Activity;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * The dating-profile choice dialog: the given grid of options as its content, without the
 * default buttons (the screen sets its own).
 */
public class DatingProfileSelectDialog extends AlertDialogUtil {
	public DatingProfileSelectDialog(Activity activity, View content) {
		super(activity, true, false, "", "", content, false);
	}
}
