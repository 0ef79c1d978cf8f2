/*
 * Reads four favorite counters from App.dbUtil into ChatFriendItemLayout in doInBackground. It
 * then dismisses the activity's loading progress and redraws the header text. An
 * IllegalStateException is swallowed, so counters not yet read keep their earlier values.
 * Cancelling also dismisses the progress.
 */
package com.elvavan.cnmeach.module.chat.view;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class FavoriteCountLoadTask extends AsyncTask<String, String, String> {

final  ChatFriendItemLayout layout;

	FavoriteCountLoadTask(ChatFriendItemLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	protected void onCancelled() {
		layout.mActivity.dismissLoadingProgress();
	}

	@Override
	protected String doInBackground(String... params) {

		try {
			layout.totalCount = App.dbUtil.getFavotiteForMyCount();
			layout.newFansCount = App.dbUtil.getFavotiteHistoryCount();
			layout.collectionCount = App.dbUtil.getFavotiteToMyCount2();
			layout.friendsCount = App.dbUtil.getMyFavoritesCount2();
		} catch (IllegalStateException e) {
		}

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		layout.mActivity.dismissLoadingProgress();
		layout.refreshHeaderText();

	}

}
