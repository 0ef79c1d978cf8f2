/*
 * Handles broadcasts for the recommended-background page. A successful purchase result marks the
 * matching background as purchased, makes its bare file id the current background and applies it
 * in the adapter, while three error codes each show a short toast. A share-text result with code 0
 * stores the text on the activity and its adapter.
 */
package com.elvavan.cnmeach.notused;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;

import net.dalrira.BuyPersonRecommendedBackground;
import net.dalrira.PersonRecommendedBackground;

class PersonRecommendedBackgroundReceiver extends BroadcastReceiver {
	final PersonPageRecommendedBackgroudActivity activity;

	PersonRecommendedBackgroundReceiver(
			PersonPageRecommendedBackgroudActivity personPageRecommendedBackgroudActivity) {
		this.activity = personPageRecommendedBackgroudActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Dismissal comes before any action check, so it happens for every broadcast, including
		// actions that match no branch.
		activity.dismissLoadingProgress();
		// A downloaded-icon event gets only the dismissal above.
		if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {

		} else if (action
				.equals(Events.NOTIFY_UI_BUY_PERSON_RECOMMEND_BACKGROUND_SUCCESS)) {
			BuyPersonRecommendedBackground buyPersonRecommendedBackground = (BuyPersonRecommendedBackground) intent
					.getBundleExtra("data").getSerializable("buyBackground");

			int personBackgroundId = buyPersonRecommendedBackground
					.getBackgroundId();
			int silver = buyPersonRecommendedBackground.getSilver();
			int errorCode = buyPersonRecommendedBackground.getErrorCode();

			String currentBackBareFileId = null;
			// The list is only updated when the result has a positive background id, positive
			// silver and error code 0.
			if (personBackgroundId > 0 && silver > 0 && errorCode == 0) {
				// Linear search by id; the first match is marked and the loop breaks, so any later
				// entry with the same id stays unmarked.
				for (int i = 0; i < activity.backgrounds.size(); i++) {
					if (personBackgroundId == activity.backgrounds.get(i)
							.getId()) {
						currentBackBareFileId = App
								.getBareFileId(activity.backgrounds.get(i)
										.getLargeFileid());
						activity.backgrounds.get(i).setPurchased(true);
						break;
					}
				}

				if (activity.backgroundAdapter != null) {

					// currentBackgroundId only changes when a match gave a non-empty bare id,
					// while setUseEffect is called either way.
					if (!TextUtils.isEmpty(currentBackBareFileId)) {
						activity.currentBackgroundId = currentBackBareFileId;
					}
					activity.backgroundAdapter.setUseEffect(
							currentBackBareFileId, true);
				}
			}

			// The error toasts are checked apart from the success branch; a code other than 802,
			// 822 or 801 shows no toast.
			if (errorCode == 802) {
				Toast.makeText(
						activity,
						activity.getString(R.string.string_no_this_background),
						Toast.LENGTH_SHORT).show();
			} else if (errorCode == 822) {
				Toast.makeText(activity,
						activity.getString(R.string.string_silver_deficiency),
						Toast.LENGTH_SHORT).show();
			} else if (errorCode == 801) {
				Toast.makeText(
						activity,
						activity.getString(R.string.string_do_not_buy_again),
						Toast.LENGTH_SHORT).show();
			}
		} else if (action.equals(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT)) {
			// A missing code extra defaults to 0 and is handled as success.
			int code = intent.getIntExtra("code", 0);
			if (code == 0) {
				LogUtil2.debug("成功拿到分享的文案咯");
				// The share text from the result is stored in shareText and copied to the
				// adapter when it exists.
				activity.shareText = intent.getStringExtra("text");
				if (activity.backgroundAdapter != null)
					activity.backgroundAdapter.shareText = activity.shareText;
			}
		}
	}
}
