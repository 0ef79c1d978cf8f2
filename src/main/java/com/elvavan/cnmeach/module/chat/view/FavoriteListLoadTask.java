/*
 * Refreshes ChatFriendItemLayout's four counters and loads its favorite list page at
 * layout.myoffset, ordered by hot when isOrderByHot is set. onPostExecute then dismisses the
 * loading progress and redraws the list and header. It scrolls to the top once if
 * isGotoFirstRequest asked for it.
 */
package com.elvavan.cnmeach.module.chat.view;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.chat.XianghuFriendManager;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class FavoriteListLoadTask extends
		AsyncTask<String, String, String> {

	final ChatFriendItemLayout layout;

	FavoriteListLoadTask(ChatFriendItemLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	protected void onCancelled() {
		layout.mActivity.dismissLoadingProgress();
	}

	@Override
	protected String doInBackground(String... params) {
		layout.totalCount = App.dbUtil.getFavotiteForMyCount();
		layout.newFansCount = App.dbUtil.getFavotiteHistoryCount();
		layout.collectionCount = App.dbUtil.getFavotiteToMyCount2();
		layout.friendsCount = App.dbUtil.getMyFavoritesCount2();

		ArrayList<User> userList = null;
		if (layout.isOrderByHot) {
			userList = App.dbUtil
					.getAllFavoriteForMyListByHot(layout.myoffset);
		} else {
			userList = App.dbUtil.getAllFavoriteForMyList(layout.myoffset);
		}
		// Page 0 replaces the list; a later page (from the "more" footer) is appended to it.
		if (layout.myoffset > 0 && userList != null) {
			layout.dataList.addAll(userList);
		} else {
			// A null query result becomes an empty list, so onPostExecute can call size() without
			// a null check.
			layout.dataList = userList != null ? userList : new ArrayList<User>();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		// An empty list triggers XianghuFriendManager.loadXianghu, but only while
		// AccountManager.isCheckUserFriends() returns false.
		if (layout.dataList.size() == 0
				&& !AccountManager.isCheckUserFriends()) {
			XianghuFriendManager.getInstance().loadXianghu();
		}

		layout.mActivity.dismissLoadingProgress();

		layout.updateListView();
		layout.refreshHeaderText();
		if (layout.isGotoFirstRequest) {
			// The flag is cleared first, so the jump to row 0 happens once per request.
			layout.isGotoFirstRequest = false;
			layout.listView.setSelection(0);
		}

	}

}
