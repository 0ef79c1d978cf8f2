/*
 * Item listener for ItemListDialog that shares the stored content to the target of the tapped
 * share menu item. It then dismisses the dialog and, when finishAfterShare is true, finishes the
 * activity.
 */
package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.common.dialog.ItemListDialog;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.ArrayList;

class ShareMenuItemFinishListener implements ItemListDialog.DialogItemClickListener {
	final BaseActivity activity;
	/**
	 * Untyped list; each element is cast to WeiboShareUtil.WeiboShareMenuItem, so an element of
	 * any other type throws ClassCastException on tap.
	 */
	final ArrayList shareMenuItems;
	final ShareContentParam shareParam;
	final boolean withPicture;
	final boolean withLink;
	final String title;
	final String content;
	final boolean finishAfterShare;

	ShareMenuItemFinishListener(BaseActivity activity,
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
	public void onItemClick(int position) {
		if (position >= 0 && position < shareMenuItems.size()) {
			WeiboShareUtil.WeiboShareMenuItem item = (WeiboShareUtil.WeiboShareMenuItem) shareMenuItems
					.get(position);
			int shareTo = item.shareTo;
			activity.shareDirect(shareTo, shareParam, withPicture, withLink,
					title, content);
		}
		// Dismissal and the optional finish still run when the position is out of range and
		// nothing was shared.
		activity.dialogDismiss();
		if (finishAfterShare) {
			activity.finish();
		}
	}
}
