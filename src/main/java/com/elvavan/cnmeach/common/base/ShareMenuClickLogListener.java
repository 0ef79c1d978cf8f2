/*
 * Share dialog button listener that looks up the clicked share target, logs it and shares the
 * stored title, content and parameters through the activity. It then dismisses the dialog and
 * leaves the activity open.
 */
package com.elvavan.cnmeach.common.base;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.ArrayList;

class ShareMenuClickLogListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	final ArrayList shareMenuItems;
	final ShareContentParam shareParam;
	final boolean withPicture;
	final boolean withLink;
	final String title;
	final String content;

	ShareMenuClickLogListener(BaseActivity activity,
			ArrayList shareMenuItems, ShareContentParam shareParam,
			boolean withPicture, boolean withLink, String title, String content) {
		this.activity = activity;
		this.shareMenuItems = shareMenuItems;
		this.shareParam = shareParam;
		this.withPicture = withPicture;
		this.withLink = withLink;
		this.title = title;
		this.content = content;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Out-of-range indices, such as a negative button constant, share nothing but still reach
		// dialogDismiss.
		if (which >= 0 && which < shareMenuItems.size()) {
			WeiboShareUtil.WeiboShareMenuItem item = (WeiboShareUtil.WeiboShareMenuItem) shareMenuItems
					.get(which);
			int shareTo = item.shareTo;
			// The numeric target is logged before shareDirect is called, so it is recorded even if
			// the share throws.
			LogUtil2.log("---------shareTo:" + shareTo);
			activity.shareDirect(shareTo, shareParam, withPicture, withLink,
					title, content);
		}
		activity.dialogDismiss();
	}
}
