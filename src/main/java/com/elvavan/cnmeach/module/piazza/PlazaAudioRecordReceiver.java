/*
 * Handles the broadcasts that follow a plaza post from NewPlazaAudioRecordActivity. A finished
 * voice upload stores the file URL on the activity and calls publishPlaza. The publish result then
 * either saves the mentioned users, shows a success toast and closes the activity, or turns a
 * failure code into a toast and closes the activity for some codes. The result and gold-failure
 * paths finish the activity's publishTask when one exists.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PlazaAudioRecordReceiver extends BroadcastReceiver {
	final NewPlazaAudioRecordActivity activity;

	PlazaAudioRecordReceiver(NewPlazaAudioRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		// Runs before the action is checked, so every non-null broadcast ends the progress
		// display.
		activity.dismissLoadingProgress();

		String action = intent.getAction();

		if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
			String gold = intent.getStringExtra("gold");
		} else if (action.equals(Events.ACTION_PLAZA_PUBLISH)) {
			boolean isSuc = intent.getBooleanExtra("isSuc", false);
			if (isSuc) {
				String id = intent.getStringExtra("id");
				String cost = intent.getStringExtra("cost");
				String gold = intent.getStringExtra("jindou");
				boolean isGold = intent.getBooleanExtra("isGold", false);

				// A success without an id shows nothing and leaves the activity open.
				if (id != null) {

					// remember the users mentioned in this post
					if (activity.addedUsers.size() > 0) {
						new InsertLastedUsersTask(this).execute("");
					}

					if(activity.publishTask != null)
					{
					activity.publishTask.finish();
					}
					String msg = activity.getString(R.string.string_plaza_send_success);
					String showMsg = msg;
					// With isGold set, the toast is TxtOrgFuliCost formatted with cost. Otherwise,
					// when a jindou value exists, a cost of "0" gives string_email_send_suceess
					// and any other cost puts the gold tip into the success text; with no jindou
					// value the plain success text stays.
					if (!isGold) {
						if (!StringUtil.isEmpty(gold)) {
							if (cost.equals("0")) {
								showMsg = activity.getString(R.string.string_email_send_suceess);
							} else {
								showMsg = String.format(msg, String.format(
										activity.getString(R.string.string_plaza_send_consume_gold_tip), gold));
							}

						}
					} else {
						showMsg = activity.getString(R.string.TxtOrgFuliCost, cost);
					}

					ToastUtil2.getInstance().showCenterToast(showMsg);

					activity.finish();
				}

			} else {

				if(activity.publishTask != null)
				{
				activity.publishTask.finish();
				}
				// Codes 610, 611, 612 and 615 also close the activity, while 601, 605, 822 and any
				// other code only show a toast.
				String code = intent.getStringExtra("code");
				if (code != null) {
					if (code.equals("601")) {
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_sendfail_shutup));
					} else if (code.equals("605") || code.equals("822")) {
						// For 605 and 822 the toast depends on groupId: when it is empty a literal
						// string is shown, otherwise the resource text.
						if (TextUtils.isEmpty(activity.groupId)) {
							ToastUtil2.getInstance().showCenterToast("金币不足，发布失败");
						} else {
							ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_send_notenough_gold));
						}

					} else if (code.equals("610")) {
						ToastUtil2
								.getInstance()
								.showCenterToast(
										activity.getString(R.string.string_email_send_error2));
						activity.finish();
					} else if (code.equals("611")) {
						ToastUtil2
								.getInstance()
								.showCenterToast(
										activity.getString(R.string.string_organization_relieve_tip));
						activity.finish();
					} else if (code.equals("612")) {
						ToastUtil2
								.getInstance()
								.showCenterToast(
										activity.getString(R.string.string_email_send_error2));
						activity.finish();
					} else if (code.equals("615")) {
						ToastUtil2
								.getInstance()
								.showCenterToast(
										activity.getString(R.string.string_post_tweet_fail_for_615));
						activity.finish();
					} else {
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_send_fail));
					}

				} else {
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_send_fail));
				}
			}
		} else if (action.equals(Events.ACTION_TAKEOFF_GOLD_FAIL)) {
			if(activity.publishTask != null)
			{
			activity.publishTask.finish();
			}
			// Here the code is an int extra that defaults to 0, unlike the string code above; only
			// 409 gives the distinct toast.
			int code = intent.getIntExtra("code", 0);
			if (code == 409) {
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_sendfail_shutup));
			} else {
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_send_fail));
			}
		} else if (action.equals(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT)) {
			activity.dismissLoadingProgress();

			String url = intent.getStringExtra("fileUrl");
			// voiceUrl is assigned before publishPlaza is called, and it is null when the fileUrl
			// extra is missing.
			activity.voiceUrl = url;

			activity.publishPlaza();
		}
	}
}
