/*
 * Drives the protect-info screen from three result broadcasts: protect info, protect removal and
 * stone making. An info result stores the ProtectInfo and Stone extras on the activity. It picks
 * the controls the current user may see by comparing App.myVcard's jid with the protector and
 * protected jids, then fills text, level artwork and description lines. A removal result updates
 * the shared relation in App.myVcard, may broadcast that the protector list should close, and
 * finishes the activity.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.ProtectInfo;
import net.dalrira.Stone;

class ProtectInfoReceiver extends BroadcastReceiver {
	final ProtectInfoActivity activity;

	ProtectInfoReceiver(ProtectInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (null != action) {
			activity.dismissLoadingProgress();
			if (action
					.equals(Events.NOTIFY_UI_REQUEST_GET_PROTECT_INFO_RESULT)) {// 请求保护信息列表结果
				int result = intent.getIntExtra("code", 0);
				if (result == 0) { // 0代表成功
					activity.protectInfo = (ProtectInfo) intent
							.getSerializableExtra("info");
					if (null != activity.protectInfo) {
						if (!StringUtil.isEmpty(activity.protectInfo
								.getProtector())) {
							// The cancel button appears when the current user is either the
							// protector or the protected user; only the protector also gets level,
							// accelerate, continue and stone controls.
							if (activity.protectInfo.getProtector().equals(
									App.myVcard.getJid())
									|| activity.protectInfo.getJid().equals(
											App.myVcard.getJid())) {
								activity.showView(activity.cancelProtectButton);
								if (activity.protectInfo.getProtector()
										.equals(App.myVcard.getJid())) {
									activity.level = activity.protectInfo
											.getLevel();
									// Accelerate is offered only below level 3, the highest level
									// the switch below handles; e.g. level 2 shows it and level 3
									// hides it.
									if (activity.protectInfo.getLevel() < 3) {
										activity.showView(activity.accelerateProtectButton);
									} else {
										activity.goneView(activity.accelerateProtectButton);
									}
									activity.showView(activity.continueProtectButton);
									activity.showView(activity.madeStoneLayout);
								}
							} else {
								// A third party sees neither cancel nor continue; the stone layout
								// is settled later, once the stone extra is known.
								activity.goneView(activity.cancelProtectButton);
								activity.goneView(activity.continueProtectButton);
							}
						}
					}
					// Nothing more is shown when the info extra is null.
					if (null == activity.protectInfo) {
						return;
					}
					activity.setTextView(
							activity.daysText,
							activity.protectInfo.getDays()
									+ activity.getString(R.string.day));
					String rank = "";
					// Each level picks a title word for the rank format plus matching background,
					// icon, name and stone images; a level outside 1 to 3 leaves rank empty and
					// the images unchanged.
					switch (activity.protectInfo.getLevel()) {
					case 1: // 至诚
						rank = String.format(
								activity.getString(R.string.string_protect_current_rank),
								activity.getString(R.string.string_protect_heart),
								activity.protectInfo.getRank());
						activity.propsTitleLayout
								.setBackgroundResource(R.drawable.guard_information_xing_bg);
						activity.protectIcon
								.setImageResource(R.drawable.guard_information_icon_xing_big);
						activity.protectNameImage
								.setImageResource(R.drawable.guard_list_tittle_xing);
						activity.sincerityStoneImage
								.setImageResource(R.drawable.stone_chicheng_middle);
						break;
					case 2: // 天使
						rank = String.format(
								activity.getString(R.string.string_protect_current_rank),
								activity.getString(R.string.string_protect_angel),
								activity.protectInfo.getRank());
						activity.propsTitleLayout
								.setBackgroundResource(R.drawable.guard_information_tianshi_bg);
						activity.protectIcon
								.setImageResource(R.drawable.guard_information_icon_tianshi_big);
						activity.protectNameImage
								.setImageResource(R.drawable.guard_list_tittle_tianshi);
						activity.sincerityStoneImage
								.setImageResource(R.drawable.stone_shenhai_middle);
						break;
					case 3: // 神
						rank = String.format(
								activity.getString(R.string.string_protect_current_rank),
								activity.getString(R.string.string_protect_god),
								activity.protectInfo.getRank());
						activity.propsTitleLayout
								.setBackgroundResource(R.drawable.guard_information_shen_bg);
						activity.protectIcon
								.setImageResource(R.drawable.guard_information_icon_shen_big);
						activity.protectNameImage
								.setImageResource(R.drawable.guard_list_tittle_shen);
						activity.sincerityStoneImage
								.setImageResource(R.drawable.stone_zijin_middle);
						break;
					}
					activity.setTextView(activity.currentRankText, rank);
					// Description lines are written only when there are no more of them than
					// prepared TextViews, so index i always has a view; e.g. 3 lines with 4 views
					// fill views 0 to 2, while 5 lines with 4 views write none.
					if (null != activity.protectInfo.getDesc()
							&& activity.protectInfo.getDesc().size() <= activity.descTexts
									.size()) {
						for (int i = 0; i < activity.protectInfo.getDesc()
								.size(); i++) {
							CharSequence desc = (CharSequence) activity.protectInfo.getDesc().get(i);
							TextView descText = activity.descTexts.get(i);
							descText.setText(desc);
							descText.setVisibility(View.VISIBLE);
						}
					}
					activity.stone = (Stone) intent
							.getSerializableExtra("stone");
					if (null != activity.stone) {
						// A married stone hides the stone entry, even for the protector who was
						// shown it above.
						if (activity.stone.isMarried()) { // 已经结婚的
							activity.goneView(activity.madeStoneLayout);
						} else {
							// An id of "0" labels the entry for making and keeps the visibility
							// set earlier; any other id, including an empty one, labels it for
							// looking and shows it, and the check below then hides it again for
							// third parties.
							if (!StringUtil.isEmpty(activity.stone.getId())
									&& activity.stone.getId().equals("0")) {
								activity.setTextView(
										activity.madeOrLookStoneText,
										activity.getString(R.string.string_made_sincerity_stone));
							} else {
								activity.setTextView(
										activity.madeOrLookStoneText,
										activity.getString(R.string.string_look_sincerity_stone));
								activity.showView(activity.madeStoneLayout);
							}
							if (null != activity.protectInfo) {
								if (!StringUtil.isEmpty(activity.protectInfo
										.getProtector())) {
									// Re-hides the controls for a user who is neither protector
									// nor protected, undoing the show above; this runs only when a
									// non-married stone arrived.
									if (!activity.protectInfo.getProtector()
											.equals(App.myVcard.getJid())
											&& !activity.protectInfo.getJid()
													.equals(App.myVcard.getJid())) {
										activity.goneView(activity.cancelProtectButton);
										activity.goneView(activity.madeStoneLayout);
										activity.goneView(activity.continueProtectButton);
									}
								}
							}
						}
					}
				}
			} else if (action
					.equals(Events.NOTIFY_UI_REQUEST_REMOVE_PROTECT_RESULT)) { // 取消保护信息结果
				int code = intent.getIntExtra("code", 0);
				switch (code) {
				case 0: // 成功
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_cancel_protect_success));
					// When the current user is the protected one, a User holding only the
					// protector's jid is removed from the shared list, matched through
					// User.equals.
					if (activity.protectInfo.getJid().equals(
							App.myVcard.getJid())) { // 我是被保护者，从我的保护者列表中移除
						User user = new User();
						user.setJid(activity.protectInfo.getProtector());
						App.myVcard.getRelation()
								.getProtectorList().remove(user);
					}
					// The protected flag is cleared whenever the list is empty afterwards, even
					// when the current user was the protector.
					if (App.myVcard.getRelation().getProtectorList()
							.size() == 0) { // 保护者列表为空时清除被保护状态
						App.myVcard.getRelation().setOtherProtect(false);
					}
					// An absent "isHasProtect" counts as false, which sends the finish broadcast
					// that ProtectorListReceiver answers by finishing its activity.
					boolean hasProtect = intent.getBooleanExtra(
							"isHasProtect", false);
					if (!hasProtect) {
						Intent finishIntent = new Intent(
								Events.NOTIFY_UI_PROTECTOR_LIST_FINISH);
						activity.sendBroadcast(finishIntent);
					}
					// Success finishes the activity whatever the flag says; failure codes keep it
					// open with a toast.
					activity.finish();
					break;
				case 101:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_not_exist_this_person_protect));
					break;
				case 999:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_cancel_protect_fail));
					break;

				default:
					break;
				}
			} else if (action.equals(Events.NOTIFY_UI_MADE_STONE_RESULT)) {// 做心意石结果
				// Like the stone screen's receiver, this one reacts only while its activity is on
				// top, so only the visible screen responds.
				if (ActivityManager.getActivityManager().isActivityOnTop(
						activity)) {
					int code = intent.getIntExtra("code", 0);
					switch (code) {
					case 0:
						activity.stone = (Stone) intent
								.getSerializableExtra("stone");
						if (null != activity.stone) {
							// Success opens the stone screen only when a stone came with it; a
							// null stone does nothing.
							activity.openMadeSincerityStone();
						}
						break;
					case 101:
						ToastUtil2.getInstance().showCenterToast(
								activity.getString(R.string.string_not_allow_made_more));
						break;
					case 102:
						ToastUtil2.getInstance().showCenterToast(
								activity.getString(R.string.string_not_allow_made_stone));
						break;
					case 103:
						ToastUtil2.getInstance().showCenterToast(
								activity.getString(R.string.sring_same_sex_can_not_use_stone));
						break;
					case 999:
						ToastUtil2.getInstance().showCenterToast(
								activity.getString(R.string.string_other_error_toast));
						break;
					default:
						break;
					}
				}
			}
		}
	}
}
