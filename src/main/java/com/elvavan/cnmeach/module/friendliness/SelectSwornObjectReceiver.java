/*
 * Updates SelectSwornObjectActivity from five broadcasts: the result of creating a sworn group,
 * group completion, the result of adding members, the group details and the sworn condition. A
 * successful create or add reply stores the returned intimate and rebuilds the headers. A 602
 * reply scans the fellows for the first rejection type and shows the matching failure view. The
 * details and condition handlers share editMode, factorCount and swornFactor. Details set editMode
 * from the group status, and the condition reply formats the notice texts from those values.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.Fellow;
import net.dalrira.Intimate;

class SelectSwornObjectReceiver extends BroadcastReceiver {
	final SelectSwornObjectActivity activity;

	SelectSwornObjectReceiver(SelectSwornObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			if (action.equals(Events.NOTIFY_UI_GET_WITH_MY_FRIEND_SWORN_IS_SUCCESS)) {
				activity.dismissLoadingProgress();

				// The code defaults to 0, so a reply without a code is treated as success. Codes
				// not listed only dismiss the progress.
				int code = intent.getIntExtra("code", 0);
				switch (code) {
				case 0:
					activity.intimate = (Intimate) intent.getSerializableExtra("intimate");

					activity.initHeaders(activity.intimate);
					break;

				case 601:
					// 结拜人数过多
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_person_num_error));
					break;
				case 602:
					// 结拜人中有不符合要求的人
					activity.intimate = (Intimate) intent.getSerializableExtra("intimate");
					// The 602 reply must carry an intimate, because its fellows are read directly.
					// Fellows are scanned in order, and the first one whose type parses to 101–104
					// decides the view, after which onReceive returns. Unparsable types count as 0
					// and are skipped. If no fellow matches, nothing is shown.
					for (Fellow fellow : activity.intimate.getFellows()) {

						int errorCode = NumberParseUtil.parseIntOrDefault(fellow.getType(), 0);
						switch (errorCode) {
						case 101:
							// For 101, the whole fellow list goes to showFactorNotMet rather than
							// only the failing fellow.
							activity.showFactorNotMet(activity.intimate.getFellows());
							return;
						case 102:
							// 等级不够
							for (Fellow f : activity.intimate.getFellows()) {
								fellow.setNick(activity.getString(R.string.string_express_level_error));
							}
							activity.showFailList(activity.intimate.getFellows(), false,
									activity.getString(R.string.string_express_level_error));
							return;
						case 103:
							// 已经与其他人结拜
							activity.showFailList(activity.intimate.getFellows(), false,
									activity.getString(R.string.string_has_sworn_with_other));
							return;
						case 104:
							// 成员之间有师徒关系
							activity.showFailList(activity.intimate.getFellows(), true,
									activity.getString(R.string.string_user_between_has_shitu_relation));
							return;
						}
					}
					break;
				case 503:
					// 不能使用这个服务
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_serivce_cant_use));
					break;
				}
			} else if (action.equals(Events.NOTIFY_UI_GET_SWORN_COMPLETE)) {
				activity.finish();
			} else if (action.equals(Events.NOTIFY_UI_ADD_SWORN_MEMBER_RESULT)) {
				activity.dismissLoadingProgress();
				// This handler follows the same code scheme as the create result, and adds toasts
				// for 101 and 102 that are specific to adding members.
				int code = intent.getIntExtra("code", 0);
				switch (code) {
				case 0:
					// 增加结拜成员成功
					activity.intimate = (Intimate) intent.getSerializableExtra("intimate");

					activity.initHeaders(activity.intimate);
					break;
				case 101:
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
					break;
				case 102:
					// 已有成员确认，不能再增加成员
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_member_have_confirm_not_arrow_add));
					break;
				case 601:
					// 结拜人数过多
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_person_num_error));
					break;
				case 602:
					// 结拜人中有不符合要求的人
					activity.intimate = (Intimate) intent.getSerializableExtra("intimate");
					// This is the same first-match scan as in the 602 case of the create result.
					for (Fellow fellow : activity.intimate.getFellows()) {

						int errorCode = NumberParseUtil.parseIntOrDefault(fellow.getType(), 0);
						switch (errorCode) {
						case 101:
							activity.showFactorNotMet(activity.intimate.getFellows());
							return;
						case 102:
							// 等级不够
							for (Fellow f : activity.intimate.getFellows()) {
								fellow.setNick(activity.getString(R.string.string_express_level_error));
							}
							activity.showFailList(activity.intimate.getFellows(), false,
									activity.getString(R.string.string_express_level_error));
							return;
						case 103:
							// 已经与其他人结拜
							activity.showFailList(activity.intimate.getFellows(), false,
									activity.getString(R.string.string_has_sworn_with_other));
							return;
						case 104:
							// 成员之间有师徒关系
							activity.showFailList(activity.intimate.getFellows(), true,
									activity.getString(R.string.string_user_between_has_shitu_relation));
							return;
						}
					}
					break;
				case 503:
					// 不能使用这个服务
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_serivce_cant_use));
					break;
				}
			} else if (action.equals(Events.NOTIFY_UI_SWORN_DETAILS_RESULT)) {
				activity.dismissLoadingProgress();
				Bundle data = intent.getBundleExtra("data");
				activity.intimate = (Intimate) data.getSerializable("intimate");
				// errorCode stays -1 without an intimate, which leads to the plain text. With an
				// intimate, an unparsable error code counts as 0.
				int errorCode = -1;
				if (activity.intimate != null) {
					errorCode = NumberParseUtil.parseIntOrDefault(activity.intimate.getErrorCode(), 0);
				}
				if (errorCode == 0) {
					int state = NumberParseUtil.parseIntOrDefault(activity.intimate.getStatus(), 0);
					// Status 6 turns on add-member mode. left is 5 minus the fellow count, so 3
					// fellows leave 2. The format receives factorCount, swornFactor and left in
					// that order.
					if (state == 6) {
						String noticeText = activity.getString(R.string.string_select_sworn_object_factor_text_for_add_new);
						int left = 5 - activity.intimate.getFellows().size();
						noticeText = String.format(noticeText, "" + activity.factorCount, activity.swornFactor, "" + left);
						activity.setTextView(activity.noticeUpText, noticeText);
						activity.editMode = true;
					} else {
						String txt = String.format(activity.getString(R.string.string_select_sworn_object_factor_text), activity.swornFactor,
								activity.factorCount);
						activity.editMode = false;

						activity.setTextView(activity.noticeUpText, txt);
					}
				} else {
					String txt = String.format(activity.getString(R.string.string_select_sworn_object_factor_text), activity.swornFactor,
							activity.factorCount);
					activity.editMode = false;
					activity.setTextView(activity.noticeUpText, txt);
				}
			} else if (action.equals(Events.NOTIFY_UI_SWORN_CONDITION_RESULT)) {
				int code = intent.getIntExtra("code", 0);
				if (code == 0) {
					// 取得了结拜条件
					activity.showById(R.id.top_content_layout);
					// factorCount comes from the exp extra, with 0 as the default. swornFactor
					// comes from hotdegree and may be null.
					activity.factorCount = intent.getIntExtra("exp", 0);
					activity.swornFactor = intent.getStringExtra("hotdegree");
					// editMode reflects the last details reply; it is false unless status 6 set
					// it. In edit mode, intimate must be non-null because its fellows are counted.
					// If the condition arrives first, a later details reply rewrites the top text
					// with the values stored here.
					if (activity.editMode) {
						String noticeText = activity.getString(R.string.string_select_sworn_object_factor_text_for_add_new);
						int left = 5 - activity.intimate.getFellows().size();
						noticeText = String.format(noticeText, "" + activity.factorCount, activity.swornFactor, "" + (left));
						activity.setTextView(activity.noticeUpText, noticeText);
						// Both branches set the same bottom note, built from swornFactor alone.
						activity.setTextView(activity.noticeBottomText, String.format(activity.getString(R.string.string_select_sworn_object_factor_note_text), activity.swornFactor));
					} else {
						String txt = String.format(activity.getString(R.string.string_select_sworn_object_factor_text), activity.swornFactor,
								activity.factorCount);

						activity.setTextView(activity.noticeUpText, txt);
						activity.setTextView(activity.noticeBottomText, String.format(activity.getString(R.string.string_select_sworn_object_factor_note_text), activity.swornFactor));
					}
				}
			}
		}
	}
}
