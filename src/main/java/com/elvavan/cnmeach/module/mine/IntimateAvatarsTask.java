package com.elvavan.cnmeach.module.mine;

import android.view.View;

import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Intimate;

/**
 * Fills the four sworn brother slots of the relations page with the first four fellows.
 */
class IntimateAvatarsTask extends AsyncTask<String, String, ArrayList<String>> {
	final MyRelationActivity activity;
	final Intimate intimate;

	IntimateAvatarsTask(MyRelationActivity activity, Intimate intimate) {
		this.activity = activity;
		this.intimate = intimate;
	}

	@Override
	protected ArrayList<String> doInBackground(String... params) {
		ArrayList<String> avatars = new ArrayList<String>();
		for (Fellow fellow : intimate.getFellows()) {
			if (avatars.size() >= 4) {
				break;
			}
			avatars.add(fellow.getAvatar());
		}
		return avatars;
	}

	@Override
	protected void onPostExecute(ArrayList<String> avatars) {
		super.onPostExecute(avatars);
		View[] layouts = { activity.brothersLayout1, activity.brothersLayout2, activity.brothersLayout3,
				activity.brothersLayout4 };
		NetworkedCacheableImageView[] icons = { activity.brothersIcon1, activity.brothersIcon2, activity.brothersIcon3,
				activity.brothersIcon4 };
		for (int i = 0; i < 4; i++) {
			if (i < avatars.size()) {
				layouts[i].setVisibility(View.VISIBLE);
				activity.loadAvatarIfPresent(i, avatars.get(i), icons[i]);
			} else {
				layouts[i].setVisibility(View.INVISIBLE);
			}
		}
	}
}
