/*
 * Background task that collects the avatar URLs of fellows who have joined an Intimate group and
 * fills up to four avatar slots on the activity in list order. doInBackground does the filtering.
 * onPostExecute maps each index to a slot, makes that slot's layout visible and hands the URL to
 * showAvatarIfSet.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Intimate;

class FellowAvatarLoadTask extends AsyncTask<String, String, ArrayList<String>> {

	final NewPersonInfo personInfo;
	final Intimate intimate;

	FellowAvatarLoadTask(NewPersonInfo newPersonInfo, Intimate intimate) {
		this.personInfo = newPersonInfo;
		this.intimate = intimate;

	}

	@Override
	protected ArrayList<String> doInBackground(String... params) {
		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0, size = intimate.getFellows().size(); i < size; i++) {
			Fellow f = intimate.getFellows().get(i);
			// Only fellows whose join flag equals 1 are kept. For example, flags 1, 0, 1 yield two
			// URLs, which fill slots 1 and 2.
			if (f.getIsJoin() == 1) {
				items.add(f.getAvatar());
			}
		}

		return items;
	}

	@Override
	protected void onPostExecute(ArrayList<String> items) {

		super.onPostExecute(items);

		NetworkedCacheableImageView avatarImageView = null;
		for (int i = 0; i < items.size(); i++) {
			// Indexes 0 to 3 map to slots 1 to 4. A slot's layout is made visible only when an
			// entry exists for it.
			switch (i) {
			case 0:
				avatarImageView = personInfo.brothersIcon1;
				personInfo.showView(personInfo.brothersLayout1);
				break;
			case 1:
				avatarImageView = personInfo.brothersIcon2;
				personInfo.showView(personInfo.brothersLayout2);
				break;
			case 2:
				avatarImageView = personInfo.brothersIcon3;
				personInfo.showView(personInfo.brothersLayout3);
				break;
			case 3:
				avatarImageView = personInfo.brothersIcon4;
				personInfo.showView(personInfo.brothersLayout4);
				break;
			}
			personInfo.showAvatarIfSet(i, items.get(i), avatarImageView);
		}
	}
}
