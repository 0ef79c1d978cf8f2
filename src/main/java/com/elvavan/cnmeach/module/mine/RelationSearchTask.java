package com.elvavan.cnmeach.module.mine;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the master and apprentice slots: with a master the first slot is the master's and the
 * apprentices take the next three, otherwise the apprentices take all four.
 */
class RelationSearchTask extends AsyncTask<String, String, ArrayList<String>> {
	final MyRelationActivity activity;
	final List<User> apprentices;
	final String masterJid;

	RelationSearchTask(MyRelationActivity activity, List<User> apprentices, String masterJid) {
		this.activity = activity;
		this.apprentices = apprentices;
		this.masterJid = masterJid;
	}

	@Override
	protected ArrayList<String> doInBackground(String... params) {
		int free = TextUtils.isEmpty(masterJid) ? 4 : 3;
		ArrayList<String> avatars = new ArrayList<String>();
		for (User user : apprentices) {
			if (avatars.size() >= free) {
				break;
			}
			avatars.add(user.getmAvatar());
		}
		return avatars;
	}

	@Override
	protected void onPostExecute(ArrayList<String> avatars) {
		super.onPostExecute(avatars);
		View[] layouts = { activity.masterLayout1, activity.masterLayout2, activity.masterLayout3,
				activity.masterLayout4 };
		NetworkedCacheableImageView[] icons = { activity.masterIcon1, activity.masterIcon2, activity.masterIcon3,
				activity.masterIcon4 };
		int first = TextUtils.isEmpty(masterJid) ? 0 : 1;
		for (int i = first; i < 4; i++) {
			int index = i - first;
			if (index < avatars.size()) {
				layouts[i].setVisibility(View.VISIBLE);
				activity.loadAvatarIfPresent(i, avatars.get(index), icons[i]);
			} else {
				layouts[i].setVisibility(View.INVISIBLE);
			}
		}
	}
}
