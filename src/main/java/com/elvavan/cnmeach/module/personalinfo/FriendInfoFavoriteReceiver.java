package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * Results of following / unfollowing the shown user: the follow button and count follow.
 */
class FriendInfoFavoriteReceiver extends BroadcastReceiver {
	final FriendInfo info;

	FriendInfoFavoriteReceiver(FriendInfo info) {
		this.info = info;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		info.dismissLoadingProgress();
		if (Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT.equals(action)) {
			if (intent.getIntExtra("code", 0) == 0) {
				info.user.setIsFavorite(true);
				info.update_Collect_UI(true);
				ToastUtil2.getInstance().showCenterToast(info.getString(R.string.add_favourite_success));
			}
		} else if (Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT.equals(action)) {
			if (intent.getIntExtra("code", 100) == 0) {
				info.user.setIsFavorite(false);
				info.update_Collect_UI(false);
				ToastUtil2.getInstance().showCenterToast(info.getString(R.string.cancle_favourite_success));
			}
		}
	}
}
