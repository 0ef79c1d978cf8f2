package com.elvavan.cnmeach.common.dialog;

import android.view.View;

import net.dalrira.CacheItem;

/**
 * The delete button of a cache row; the row's CacheItem is the button's tag.
 */
class DeleteCacheButtonClickListener implements View.OnClickListener {
	final AlertDialogCreator creator;

	DeleteCacheButtonClickListener(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onClick(View v) {
		if (creator.deleteCacheListener != null) {
			creator.deleteCacheListener.onCacheItemSelected((CacheItem) v.getTag());
		}
	}
}
