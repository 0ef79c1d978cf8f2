/*
 * Updates the stone screen from three result broadcasts: making a stone, looking at a stone, and a
 * hug action. Each carries an int "code" extra, and 0, which is also the default when the extra is
 * absent, means success. The listed nonzero codes only show a centered toast, and unlisted codes
 * are ignored. Loading progress is dismissed for any broadcast that has an action, before the
 * action is checked. The receiver writes the activity's stone, stoneId and jid fields directly, so
 * later actions on the screen read whatever the last successful result stored.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

import net.dalrira.Stone;

class MadeStoneResultReceiver extends BroadcastReceiver {
	final MadeSincerityStoneActivity activity;

	MadeStoneResultReceiver(MadeSincerityStoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (null != action) {
			activity.dismissLoadingProgress();
			if (action.equals(Events.NOTIFY_UI_MADE_STONE_RESULT)) { // 做心意石结果
				// ProtectInfoReceiver handles this same action too, so this on-top check makes
				// only the visible screen toast or animate.
				if (ActivityManager.getActivityManager().isActivityOnTop(
						activity)) {
					int code = intent.getIntExtra("code", 0);
					switch (code) {
					case 0:
						activity.stone = (Stone) intent
								.getSerializableExtra("stone");
						// The in-progress layout is shown and the finished layout hidden even when
						// the stone extra is null; animations, stoneId and the buttons change only
						// when a stone arrived.
						activity.showById(R.id.mading_layout);
						activity.goneById(R.id.made_finish_layout);
						if (null != activity.stone) {
							activity.stoneId = activity.stone.getId();
							activity.startAnimations();
							activity.updateProposeButtons();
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
			} else if (action.equals(Events.NOTIFY_UI_LOOK_STONE_RESULT)) { // 查看心意石结果
				int code = intent.getIntExtra("code", 0);
				switch (code) {
				case 0:
					activity.stone = (Stone) intent.getSerializableExtra("stone");
					if (null != activity.stone) {
						// The activity's jid is replaced with the jid carried by the stone, so
						// requests made after a look use that jid.
						activity.jid = activity.stone.getJid();
						activity.bindStone(activity.stone);
					}
					break;
				case 101:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_no_exits_stone_info));
					break;
				case 999:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_other_error_toast));
					break;
				default:
					break;
				}
			} else if (action.equals(Events.NOTIFY_UI_LOVE_HUG_RESULT)) {
				int code = intent.getIntExtra("code", 0);
				switch (code) {
				case 0:
					String hugType = intent.getStringExtra("type");
					// Any type other than "neck" plays the alternate love animation.
					if (hugType.equals("neck")) {
						AnimationUtils.playLoveAction(activity, true);
					} else {
						AnimationUtils.playLoveAction(activity, false);
					}
					activity.updateProposeButtons();
					break;
				case 101:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_no_method_shortcut_add_intimate));
					break;
				case 102:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_today_has_used_method_add_intimate));
					break;
				case 103:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_param_error));
					break;
				case 999:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_other_error_toast));
					break;
				}
			}
		}
	}
}
