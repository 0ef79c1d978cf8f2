/*
 * Item listener for ItemListDialog that resolves the tapped position to a share target, logs it
 * and shares the stored content through the activity. It then dismisses the dialog and leaves the
 * activity open.
 */
package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.common.dialog.ItemListDialog;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.ArrayList;

class ShareMenuItemLogListener implements ItemListDialog.DialogItemClickListener {
	final BaseActivity activity;
	/**
	 * Elements must be WeiboShareUtil.WeiboShareMenuItem, because the cast on tap throws for
	 * anything else.
	 */
	final ArrayList shareMenuItems;
	final ShareContentParam shareParam;
	final boolean withPicture;
	final boolean withLink;
	final String title;
	final String content;

	ShareMenuItemLogListener(BaseActivity activity, ArrayList shareMenuItems,
			ShareContentParam shareParam, boolean withPicture,
			boolean withLink, String title, String content) {
		this.activity = activity;
		this.shareMenuItems = shareMenuItems;
		this.shareParam = shareParam;
		this.withPicture = withPicture;
		this.withLink = withLink;
		this.title = title;
		this.content = content;
	}

	@Override
	public void onItemClick(int position) {
		// A position outside 0 to size minus 1 skips the lookup, the log and the share, but the
		// dialog is still dismissed.
		if (position >= 0 && position < shareMenuItems.size()) {
			WeiboShareUtil.WeiboShareMenuItem item = (WeiboShareUtil.WeiboShareMenuItem) shareMenuItems
					.get(position);
			int shareTo = item.shareTo;
			LogUtil2.log("---------1shareTo:" + shareTo);
			activity.shareDirect(shareTo, shareParam, withPicture, withLink,
					title, content);
		}
		activity.dialogDismiss();
	}
}
