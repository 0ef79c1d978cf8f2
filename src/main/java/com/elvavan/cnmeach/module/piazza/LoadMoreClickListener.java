/*
 * Advances the activity's favourites page index by one and reloads, so each click asks for the
 * next page.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final PlazaSelectUserActivity activity;
	LoadMoreClickListener(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageIndex++;
		activity.loadFavoriteUsers();
	}
}
