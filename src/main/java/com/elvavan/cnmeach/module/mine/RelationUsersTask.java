package com.elvavan.cnmeach.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * Fills the four guard slots of the relations page with the first four guards; unused slots hide.
 */
class RelationUsersTask extends AsyncTask<String, String, ArrayList<User>> {
	final MyRelationActivity activity;
	final ArrayList<User> users;

	RelationUsersTask(MyRelationActivity activity, ArrayList<User> users) {
		this.activity = activity;
		this.users = users;
	}

	@Override
	protected ArrayList<User> doInBackground(String... params) {
		ArrayList<User> shown = new ArrayList<User>();
		for (int i = 0; i < users.size() && i < 4; i++) {
			shown.add(users.get(i));
		}
		return shown;
	}

	@Override
	protected void onPostExecute(ArrayList<User> shown) {
		super.onPostExecute(shown);
		View[] bases = { activity.protectBaseLayout1, activity.protectBaseLayout2, activity.protectBaseLayout3,
				activity.protectBaseLayout4 };
		NetworkedCacheableImageView[] icons = { activity.protectIcon1, activity.protectIcon2, activity.protectIcon3,
				activity.protectIcon4 };
		ImageView[] levels = { activity.protectLevel1, activity.protectLevel2, activity.protectLevel3,
				activity.protectLevel4 };
		TextView[] days = { activity.protectDay1, activity.protectDay2, activity.protectDay3, activity.protectDay4 };
		for (int i = 0; i < 4; i++) {
			if (i < shown.size()) {
				bases[i].setVisibility(View.VISIBLE);
				activity.setProtectorInfo(i, shown.get(i), icons[i], levels[i], days[i]);
			} else {
				bases[i].setVisibility(View.INVISIBLE);
			}
		}
	}
}
