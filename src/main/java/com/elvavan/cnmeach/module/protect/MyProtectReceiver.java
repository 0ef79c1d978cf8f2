/*
 * Fills the two lists on the my-protect screen from list-result broadcasts: one action fills
 * protectUsers and its summary views, the other fills mineUsers and its own. On code 0 the list is
 * cleared and refilled from the "proList" extra. Its notice layout is shown only when the list
 * ends up empty, and the adapter is then refreshed. The bottom summary is hidden when no "info"
 * extra came.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.ProtectInfo;

class MyProtectReceiver extends BroadcastReceiver {
	final MyProtectActivity activity;

	MyProtectReceiver(MyProtectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (null != action) {
			// Progress is dismissed for any action before dispatch; a code other than 0 leaves the
			// lists and views unchanged.
			activity.dismissLoadingProgress();
			if (action
					.equals(Events.NOTIFY_UI_REQUEST_GET_PROTECTOR_LIST_RESULT)) {// 请求我的保护者结果
				int result = intent.getIntExtra("code", 0);
				if (result == 0) { // 0代表成功
					ArrayList<User> users = (ArrayList<User>) intent
							.getSerializableExtra("proList");
					ProtectInfo info = (ProtectInfo) intent
							.getSerializableExtra("info");
					// Clearing before addAll makes each result replace the list, so repeated
					// broadcasts do not duplicate entries.
					activity.protectUsers.clear();
					if (users.size() > 0) {
						activity.protectUsers.addAll(users);
					}
					if (activity.protectUsers.size() == 0) {
						activity.showView(activity.protectNoticeLayout);
					} else {
						activity.goneView(activity.protectNoticeLayout);
					}
					activity.protectAdapter.notifyDataSetChanged();
					if (null == info) {
						activity.goneView(activity.protectBottomLayout);
					} else {
						activity.showView(activity.protectBottomLayout);
						// Days and gap are shown as the number followed by the day string, e.g. 12
						// becomes "12" plus that string; the rank is put into the
						// string_protect_cur_rank format.
						activity.protectSumDays.setText(info.getDays()
								+ activity.getString(R.string.day));
						String rankFormat = activity
								.getString(R.string.string_protect_cur_rank);
						activity.protectCurRank.setText(String.format(rankFormat,
								info.getRank()));
						activity.protectFirstDayDistance
								.setText(info.getGap()
										+ activity.getString(R.string.day));
					}
				}
			} else if (action
					.equals(Events.NOTIFY_UI_REQUEST_GET_MY_PROTECT_USER_LIST_RESULT)) {// 请求我保护的人结果
				int result = intent.getIntExtra("code", 0);
				if (result == 0) { // 0代表成功
					ArrayList<User> users = (ArrayList<User>) intent
							.getSerializableExtra("proList");
					ProtectInfo info = (ProtectInfo) intent
							.getSerializableExtra("info");
					activity.mineUsers.clear();
					if (users.size() > 0) {
						activity.mineUsers.addAll(users);
					}
					if (activity.mineUsers.size() == 0) {
						activity.showView(activity.mineNoticeLayout);
						// An empty result also clears the mine-protect flag on the shared
						// App.myVcard relation, so other readers of it see no protected users; a
						// non-empty result does not set it back to true here.
						App.myVcard.getRelation().setMineProtect(false);
					} else {
						activity.goneView(activity.mineNoticeLayout);
					}
					activity.mineAdapter.notifyDataSetChanged();
					if (null == info) {
						activity.goneView(activity.mineBottomLayout);
					} else {
						activity.showView(activity.mineBottomLayout);
						activity.mineSumDays.setText(info.getDays()
								+ activity.getString(R.string.day));
						String rankFormat = activity
								.getString(R.string.string_protect_cur_rank);
						activity.mineCurRank.setText(String.format(rankFormat,
								info.getRank()));
						activity.mineFirstDayDistance.setText(info.getGap()
								+ activity.getString(R.string.day));
					}
				}
			}
		}
	}
}
