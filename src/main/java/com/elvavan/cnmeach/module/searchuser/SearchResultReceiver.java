/*
 * Handles search broadcasts for the result screen, dismissing the loading progress for every
 * action. A search result re-enables the more button, and drops the footer when the broadcast
 * reports no more rows. An icon download refreshes the adapter when a shown user's image id
 * matches.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Appends search results and fills the tip text for type 3 (zodiac) and 4 (hobby).
 */
class SearchResultReceiver extends BroadcastReceiver {

	final SearchResultActivity activity;
	SearchResultReceiver(SearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		activity.dismissLoadingProgress();
		if (action.equals(Events.NOTIFY_UI_GET_SEARCH_RESULT)) {
			ArrayList<User> users = (ArrayList<User>) intent
					.getSerializableExtra("list");

			// The matched zodiac names are joined with a space after each, so two names "A" and
			// "B" give "A B ".
			String results = "";
			ArrayList<String> zodiacList = (ArrayList<String>) intent
					.getSerializableExtra("matchZodiacList");
			if (zodiacList.size() > 0) {
				for (String item : zodiacList) {
					results += item + " ";
				}
			}

			// A missing "more" extra counts as false, which removes the footer.
			boolean more = intent.getBooleanExtra("more", false);

			activity.moreButton.setEnabled(true);

			if (!more) {
				activity.resultListView.removeFooterView(activity.footerView);
			} else {
				activity.moreLayout.setVisibility(View.VISIBLE);
			}

			// users is never cleared here, so each page is appended after the rows already shown.
			if (users.size() > 0) {
				activity.isDataReceive = true;

				activity.users.addAll(users);
				activity.resultListView.setVisibility(View.VISIBLE);

				activity.noFindLayout.setVisibility(View.GONE);

				if (activity.type == SearchResultActivity.CONSTELLATION) {
					// For Chinese locales the tip names the other sex: a "female" card shows the
					// male label, and any other value shows the female label.
					if (Locale.getDefault().getLanguage().contains("zh")) {
						if (App.myVcard.getSex().equals("female")) {
							activity.tipView
									.setText(activity
											.getString(R.string.constellations_which_match_you)
											+ activity.getString(R.string.string_male)
											+ ":" + results);
						} else {
							activity.tipView
									.setText(activity
											.getString(R.string.constellations_which_match_you)
											+ activity.getString(R.string.string_female)
											+ ":" + results);
						}
					} else {
						activity.tipView
								.setText(activity
										.getString(R.string.constellations_which_match_you)
										+ ":" + results);
					}

					activity.tipView.setVisibility(View.VISIBLE);
				}

				if (activity.type == SearchResultActivity.INTERESTS) {
					activity.tipView.setText(activity
							.getString(R.string.hobby_which_you_choose)
							+ ":" + activity.hobby);
					activity.tipView.setVisibility(View.VISIBLE);
					activity.findViewById(R.id.choose_again).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.square_button).setBackgroundResource(R.drawable.toolbar_button_right_selector);
				}
			} else {
				// An empty page shows the not-found layout only when no rows were loaded before.
				if (activity.users.size() == 0) {
					activity.noFindLayout.setVisibility(View.VISIBLE);
				}
			}

			activity.adapter.notifyDataSetChanged();
		} else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
			String viewid = intent.getStringExtra("viewid");
			// The loop stops at the first match, since a single adapter refresh redraws every row.
			for (int i = 0; i < activity.users.size(); i++) {
				User user = activity.users.get(i);
				if ((viewid != null) && (user != null)
						&& viewid.equals(user.getImageFileId())) {
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}

}
