/*
 * Keeps the local xianghu user data in step with the server over XMPP, with replies arriving
 * through EventBus onEvent. A version check sends the stored version and local count. When the
 * reply differs, the new version is saved and a paged load starts at offset 0. Each reply's users
 * are written to the database, and those it reports lacking info are fetched in bulk. Pages are
 * requested until the server reports none left, and then a UI refresh event is posted.
 */
package com.elvavan.cnmeach.module.chat;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.personalinfo.User;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.TalreraService;

public class XianghuFriendManager {
	private int page;

	/**
	 * Span of each page request: a request starting at n asks for n to n + 19.
	 */
	private final int pageSize = 19;

	/**
	 * Collects users across all pages of one load; it is cleared when a load starts, and its size
	 * is the next page's start offset.
	 */
	private ArrayList<User> xianghuUsers = new ArrayList<User>();

	/**
	 * True from the first request until the last page or a failed reply; while true, loadXianghu
	 * returns at once, and resetLoading clears it from outside.
	 */
	private boolean loading = false;

	public XianghuFriendManager() {
		// Registering here lets onEvent receive the XMPP replies.
		EventBus.getDefault().register(this);
	}

	private static XianghuFriendManager instance = null;

	public static XianghuFriendManager getInstance() {
		if (instance == null) {
			instance = new XianghuFriendManager();
		}
		return instance;
	}

	public void resetLoading() {
		loading = false;
	}

	public synchronized void loadXianghu() {
		if (loading) {
			LogUtil2.log("正在请求");
			return;
		}
		if (App.isSendDataEnable()) {
			if (TalreraService.adapter != null) {
				xianghuUsers.clear();
				// loading is set only once the request is sent, so a call skipped because sending
				// is disabled or the adapter is null leaves later calls free to try again.
				TalreraService.adapter.xmppGetXianghuGuanzhu(0, pageSize);
				LogUtil2.log("请求相互关注区间 " + page + " - " + (page + pageSize));
				loading = true;
			}
		}
	}

	public void checkFriendsVersion() {
		if (TalreraService.adapter != null) {
			int count = App.dbUtil.getFavotiteForMyCount();
			TalreraService.adapter.xmppCheckFriendsVer(
					App.FAVORITE_FORMY_VERSION, count);
		}
	}

	public void loadXianghuPage(int page) {
		if (App.isSendDataEnable()) {
			if (TalreraService.adapter != null) {
				TalreraService.adapter.xmppGetXianghuGuanzhu(page, page
						+ pageSize);
				LogUtil2.log("请求相互关注区间 " + page + " - " + (page + pageSize));
			}
		}
	}

	public synchronized void checkUserInfoMass(ArrayList<String> massUserIds) {
		if (TalreraService.adapter != null) {
			TalreraService.adapter.xmppCheckUserInfoMass(massUserIds);
		}
	}

	public void onEvent(ALXmppEvent event) {
		switch (event.getType()) {
		case XMPP_CHECK_MY_XIANGHU:
			handleXianghuResult(event);
			break;
		case XMPP_GET_MASS_USER_INFO:
			handleMassUserInfo(event);
			break;
		case XMPP_CHECK_FRIENDS_RESULT:
			handleFriendsResult(event);
			break;
		default:
			break;
		}
	}

	private void handleFriendsResult(ALXmppEvent event) {
		int responseCode = event.getResponseCode();
		if (responseCode == 0) {
			String version = event.getStrData1();
			int count = event.getIntData();
			int localCount = App.dbUtil.getFavotiteForMyCount();
			// Either a new version string or a count differing from the local one triggers a full
			// reload.
			if (!version.equals(App.FAVORITE_FORMY_VERSION)
					|| count != localCount) {
				App.FAVORITE_FORMY_VERSION = version;
				App.settings
						.edit()
						.putString("FAVORITE_FORMY_VERSION",
								App.FAVORITE_FORMY_VERSION).commit();
				loadXianghu();
			}
		}
	}

	private void handleMassUserInfo(ALXmppEvent event) {
		int responseCode = event.getResponseCode();
		if (responseCode == 0) {
			ArrayList<User> users = (ArrayList<User>) event.getData();
			if (users != null && users.size() > 0) {
				App.dbUtil.updateFavoriteForMyList(users);
				LogUtil2.log("得到批量用户数据");
			}
		}
	}

	private void handleXianghuResult(ALXmppEvent event) {
		int responseCode = event.getResponseCode();
		if (responseCode == 0) {
			boolean hasMore = event.getBoolean();
			ArrayList<User> users = (ArrayList<User>) event.getData();
			String friendsCount = event.getStrData1();
			String favoritesCount = event.getStrData2();
			if (!TextUtils.isEmpty(friendsCount)
					&& !TextUtils.isEmpty(favoritesCount)) {
				App.dbUtil.insertFansAndFriendsSum(friendsCount, favoritesCount);
			}
			if (users != null && users.size() > 0) {
				xianghuUsers.addAll(users);
				ArrayList<String> massUserIds = App.dbUtil
						.updateFavoriteForMyList(users);
				if (massUserIds.size() > 0) {
					LogUtil2.log("请求没有数据的东西");
					checkUserInfoMass(massUserIds);
				}
			}
			LogUtil2.log("还有没有 " + hasMore);
			if (hasMore) {
				// For example, a first reply of 19 users with more to come requests 19 to 38 next.
				loadXianghuPage(xianghuUsers.size());
			} else {
				loading = false;
				LogUtil2.log("通知界面請求數據");
				AccountManager.setCheckUserFriends(true);
				EventBus.getDefault().post(
						new ALXmppEvent(ALXmppEventType.XMPP_UI_REFRESH_XIANGHU));

			}
		} else {
			loading = false;
		}
	}
}
