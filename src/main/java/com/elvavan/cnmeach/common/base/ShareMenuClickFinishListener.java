/*
 * Share dialog button listener. It maps the clicked index to a share menu item and shares the
 * stored content to that item's target through the activity. It then dismisses the dialog and,
 * when finishAfterShare is set, finishes the activity.
 */
package com.elvavan.cnmeach.common.base;

import android.content.DialogInterface;

import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.ArrayList;

class ShareMenuClickFinishListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	/**
	 * Raw list; every element must be a WeiboShareUtil.WeiboShareMenuItem, or the cast in onClick
	 * throws.
	 */
	final ArrayList shareMenuItems;
	final ShareContentParam shareParam;
	final boolean withPicture;
	final boolean withLink;
	final String title;
	final String content;
	final boolean finishAfterShare;

	ShareMenuClickFinishListener(BaseActivity activity,
			ArrayList shareMenuItems, ShareContentParam shareParam,
			boolean withPicture, boolean withLink, String title,
			String content, boolean finishAfterShare) {
		this.activity = activity;
		this.shareMenuItems = shareMenuItems;
		this.shareParam = shareParam;
		this.withPicture = withPicture;
		this.withLink = withLink;
		this.title = title;
		this.content = content;
		this.finishAfterShare = finishAfterShare;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indices outside the list, such as the negative BUTTON_NEGATIVE constant -2, skip sharing
		// but still dismiss the dialog and finish.
		if (which >= 0 && which < shareMenuItems.size()) {
			WeiboShareUtil.WeiboShareMenuItem item = (WeiboShareUtil.WeiboShareMenuItem) shareMenuItems
					.get(which);
			int shareTo = item.shareTo;
			activity.shareDirect(shareTo, shareParam, withPicture, withLink,
					title, content);
		}
		activity.dialogDismiss();
		if (finishAfterShare) {
			activity.finish();
		}
	}
}
