/*
 * Routes broadcast results for the marriage home screen onto CheckMyMarryHomeActivity by action:
 * marriage info, divorce, hug, gift sending and recharge amounts. Each broadcast first dismisses
 * the loading progress. Most branches then read an int "code" extra, where a missing code counts
 * as 0. The receiver writes straight into the activity's fields (marryInfo, marryDynamics,
 * targetJid, targetNick and the two amounts), which the activity reads afterwards. Successful hugs
 * and gift sends request marriage info again, and that reply comes back here as a marriage info
 * result.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;

import net.dalrira.Gifts;
import net.dalrira.MarryInfo;

class CheckMyMarryHomeReceiver extends BroadcastReceiver {
	final CheckMyMarryHomeActivity activity;

	CheckMyMarryHomeReceiver(CheckMyMarryHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The progress is dismissed before the action is checked, so this also happens for the
		// recharge package broadcast.
		this.activity.dismissLoadingProgress();
		if (Events.NOTIFY_UI_MARRY_INFO_RESULT.equals(action)) {
			int result = intent.getIntExtra("code", 0);
			switch (result) {
				case 0 :
					this.activity.marryInfo = (MarryInfo) intent
							.getSerializableExtra("marryInfo");
					// On success marryInfo is overwritten even when the extra is null; in that
					// case the view updates and the partner lookup are both skipped.
					if (this.activity.marryInfo != null) {
						// When isPageFinished is true the full showMarryInfo path runs. Otherwise
						// the views are refreshed and the dynamic list is refilled in place, so
						// the adapter keeps the same list object.
						if (this.activity.isPageFinished)
							this.activity.showMarryInfo();
						else {
							this.activity.refreshMarryInfoViews();
							if (this.activity.marryInfo.getMarryDynamicList() != null
									&& this.activity.marryInfo
											.getMarryDynamicList().size() > 0) {
								this.activity.marryDynamics.clear();
								this.activity.marryDynamics.addAll(this.activity.marryInfo
										.getMarryDynamicList());
								if (activity.loveMsgAdapter != null)
									this.activity.loveMsgAdapter
											.notifyDataSetChanged();
							} else {
								// An empty or missing dynamic list shows the no-info text and
								// hides the list.
								this.activity.showView(this.activity.noInfoText);
								this.activity.goneView(this.activity.loveHomeList);
							}
						}
						// The target defaults to the husband and switches to the wife only when
						// the logged-in user's jid equals the husband's jid. A user who matches
						// neither jid stays targeted at the husband.
						activity.targetJid = activity.marryInfo.getHusbandJid();
						activity.targetNick = activity.marryInfo
								.getHusbandNick();
						if (App.myVcard.getJid().equals(
								activity.marryInfo.getHusbandJid())) {
							activity.targetJid = activity.marryInfo
									.getWifeJid();
							activity.targetNick = activity.marryInfo
									.getWifeNick();
						}
					}
					break;
				// Codes other than 0, 999 and 101 give no feedback.
				case 999 :
					String otherError = this.activity
							.getString(R.string.string_other_error_toast);
					ToastUtil2.getInstance().showCenterLayoutToast(otherError);
					break;
				case 101 :
					String noMarryInfo = this.activity
							.getString(R.string.string_marry_info);
					ToastUtil2.getInstance()
							.showCenterLayoutToast(noMarryInfo);
					break;
			}
		} else if (Events.NOTIFY_UI_DIVORCE_RESULT.equals(action)) {
			int result = intent.getIntExtra("code", 0);
			switch (result) {
				case 0 :
					// A forced divorce sets divorce status 2, shows a toast and closes the
					// activity. Any other success sets status 1, shows the email-sent toast and
					// keeps the screen open.
					if (this.activity.marryInfo != null
							&& intent
									.getBooleanExtra("forcedivorce", false)) {
						this.activity.marryInfo.setDivorceStatus(2);
						String divorce = this.activity
								.getString(R.string.string_gongxi_danshen);
						ToastUtil2.getInstance().showCenterLayoutToast(
								divorce);
						this.activity.finish();
					} else {
						this.activity.marryInfo.setDivorceStatus(1);
						String sendEmailSuccess = this.activity
								.getString(R.string.string_email_send_suceess);
						ToastUtil2.getInstance().showCenterLayoutToast(
								sendEmailSuccess);
					}
					break;
				case 101 :
					String divroceNoData = this.activity
							.getString(R.string.string_divorce_or_no_marry);
					ToastUtil2.getInstance().showCenterLayoutToast(
							divroceNoData);
					break;
				case 998 :
					String paramError = this.activity
							.getString(R.string.string_param_error);
					ToastUtil2.getInstance().showCenterLayoutToast(
							paramError);
					break;
				case 999 :
					String otherErrorToast = this.activity
							.getString(R.string.string_other_error_toast);
					ToastUtil2.getInstance().showCenterLayoutToast(
							otherErrorToast);
					break;
				// Codes 102 to 105 each show their own string resource, and codes that are not
				// listed are ignored.
				case 102 :
					String normalDivorceWait = this.activity
							.getString(R.string.string_divorce_did_normal_wait);
					ToastUtil2.getInstance().showCenterLayoutToast(
							normalDivorceWait);
					break;
				case 103 :
					String forceDivorceWait = this.activity
							.getString(R.string.string_divorce_did_force_wait);
					ToastUtil2.getInstance().showCenterLayoutToast(
							forceDivorceWait);
					break;
				case 104 :
					String divroceNoYuanbao = this.activity
							.getString(R.string.string_divorce_force_no_money);
					ToastUtil2.getInstance().showCenterLayoutToast(
							divroceNoYuanbao);
					break;
				case 105 :
					String didDivorce = this.activity
							.getString(R.string.string_did_divorce);
					ToastUtil2.getInstance().showCenterLayoutToast(
							didDivorce);
					break;
			}
		} else if (Events.NOTIFY_UI_LOVE_HUG_RESULT.equals(action)) {
			int code = intent.getIntExtra("code", 0);
			switch (code) {
				case 0 :
					// Type "neck" plays the love action with true and any other type plays it with
					// false. Marriage info for marryId is then requested again with true.
					String type = intent.getStringExtra("type");
					if (type.equals("neck"))
						AnimationUtils.playLoveAction(this.activity, true);
					else
						AnimationUtils.playLoveAction(this.activity, false);
					activity.requestMarryInfo(activity.marryId, true);
					break;
				case 101 :
					String noMethodQuckMsg = this.activity
							.getString(R.string.string_no_method_shortcut_add_intimate);
					ToastUtil2.getInstance().showCenterToast(noMethodQuckMsg);
					break;
				case 102 :
					String todayHasUsed = this.activity
							.getString(R.string.string_today_has_used_method_add_intimate);
					ToastUtil2.getInstance().showCenterToast(todayHasUsed);
					break;
				case 103 :
					String paramError = this.activity
							.getString(R.string.string_param_error);
					ToastUtil2.getInstance().showCenterToast(paramError);
					break;
				case 999 :
					String otherErrorToast = this.activity
							.getString(R.string.string_other_error_toast);
					ToastUtil2.getInstance().showCenterToast(otherErrorToast);
					break;
			}
		} else if (Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS.equals(action)) {
			Gifts gift = (Gifts) intent.getSerializableExtra("gift");
			// The unit label starts as the gold string and becomes the yuanbao string only when
			// moneytype equals MONEY_TYPE_YUANBAO. For example, a yuanbao gift named Rose costing
			// 10 gives send-successfully text + "Rose" + consume text + "10" + yuanbao text.
			String moneytype = intent.getStringExtra("moneytype");
			String type = this.activity.getString(R.string.gold);
			if (Gifts.MONEY_TYPE_YUANBAO.equals(moneytype))
				type = this.activity.getString(R.string.string_yuanbao);
			if (gift != null) {
				String text = this.activity
						.getString(R.string.string_send_successfully)
						+ gift.getName()
						+ this.activity
								.getString(R.string.string_consume)
						+ gift.getCost() + type;
				ToastUtil2.getInstance().showCustomToast(text);
			}
			// These requests run even when the gift extra is null; the recharge list reply comes
			// back as NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST.
			activity.requestMarryInfo(activity.marryId, true);
			this.activity
					.sendBroadcast(new Intent(
							Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
		} else if (Events.NOTIFY_UI_GIVE_GIFTS_FAIL.equals(action)) {
			int code = intent.getIntExtra("code", 0);
			// Code 0, which is also the value when the extra is missing, shows nothing.
			if (code == 0) {
				return;
			}
			// Codes 404, 406 and 407 add the number to their message, so 406 shows the 406 string
			// followed by "406". Code 405 opens the no-money dialog, and 601 or 602 are passed to
			// shareTypeName.
			if (code == 404) {
				String noLineTips = this.activity
						.getString(R.string.chat_main_sendgift_fail_noline_tips);
				ToastUtil2.getInstance().showCenterToast(
						noLineTips + code);
			} else if (code == 405)
				this.activity.showNoMoneyDialog();
			else if (code == 406) {
				String tooFreq = this.activity
						.getString(R.string.string_send_gift_fail_406);
				ToastUtil2.getInstance().showCenterToast(
						tooFreq + code);
			} else if (code == 407) {
				String perTimeMoreThan10 = this.activity
						.getString(R.string.string_send_gift_fail_407);
				ToastUtil2.getInstance().showCenterToast(
						perTimeMoreThan10 + code);
			} else if (code == 601 || code == 602) {
				this.activity.shareTypeName(code);
			} else if (code == 816) {
				String noAllowSend = this.activity
						.getString(R.string.string_this_gift_dot_allow_send);
				ToastUtil2.getInstance().showCenterLayoutToast(
						noAllowSend);
			} else {
				// Any other non-zero code falls back to the generic send-failure string with the
				// code appended.
				String sendFailWithCode = this.activity
						.getString(R.string.string_send_gift_fail);
				ToastUtil2.getInstance().showCenterLayoutToast(
						sendFailWithCode + code);
			}
		} else if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
			String gold = intent.getStringExtra("gold");
			String yuanbao = intent.getStringExtra("yuanbao");
			// discountAmount changes only when gold is non-blank and passes isNumeric; otherwise
			// it keeps its previous value.
			if (!StringUtil.isBlank(gold)
					&& activity.isNumeric(gold)) {
				activity.discountAmount = Integer.parseInt(gold);
				String goldAdnYuanbao = String.format(this.activity
						.getString(R.string.string_flowerball_ranking_gold_info),
						activity.discountAmount);
			}
			if (!StringUtil.isBlank(yuanbao)) {
				// pendingAmount changes only for a numeric yuanbao, so "25" sets it to 25 while
				// "abc" leaves it unchanged.
				if (activity.isNumeric(yuanbao))
					activity.pendingAmount = Integer.parseInt(yuanbao);
				String goldAdnYuanbao = String.format(this.activity
						.getString(R.string.string_my_gold_and_yuanbao),
						activity.discountAmount, activity.pendingAmount);
			}
		}
	}
}
