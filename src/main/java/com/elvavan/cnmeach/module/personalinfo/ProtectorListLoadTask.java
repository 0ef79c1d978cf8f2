/*
 * Copies a raw list of protectors into a typed User list in doInBackground. In onPostExecute it
 * fills up to four protector slots on the activity in list order. For each index it picks the
 * slot's avatar and day views, makes both of the slot's layouts visible, and sets the level image
 * from the user's protectLevel. It finally calls bindProtector with the chosen views.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.widget.TextView;

import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

class ProtectorListLoadTask extends AsyncTask<String, String, ArrayList<User>> {

	final NewPersonInfo personInfo;
	final ArrayList sourceList;

	ProtectorListLoadTask(NewPersonInfo  newPersonInfo, ArrayList sourceList) {
		this.personInfo = newPersonInfo;
		this.sourceList = sourceList;
	}

	@Override
	protected ArrayList<User> doInBackground(String... params) {
		ArrayList<User> friends = new ArrayList<User>();
		for (int i = 0, size = sourceList.size(); i < size; i++) {
			// Each element is cast to User, so a non-User element throws ClassCastException here.
			friends.add((User) sourceList.get(i));
		}
		return friends;
	}

	@Override
	protected void onPostExecute(ArrayList<User> items) {
		super.onPostExecute(items);

		NetworkedCacheableImageView avatarImageView = null;
		TextView nameTextView = null;

		for (int i = 0; i < items.size(); i++) {
			// Indexes 0 to 3 map to slots 1 to 4. For example, three protectors make slots 1 to 3
			// visible and leave slot 4 in whatever state it already had.
			switch (i) {
			case 0:
				avatarImageView = personInfo.protectIcon1;
				nameTextView = personInfo.protectDay1;
				personInfo.showView(personInfo.protectLayout1);
				personInfo.showView(personInfo.protectBaseLayout1);
				personInfo.setProtectorType(personInfo.ivProtectLevel1, items.get(i).protectLevel);
				break;
			case 1:
				avatarImageView = personInfo.protectIcon2;
				nameTextView = personInfo.protectDay2;
				personInfo.showView(personInfo.protectLayout2);
				personInfo.showView(personInfo.protectBaseLayout2);
				personInfo.setProtectorType(personInfo.ivProtectLevel2, items.get(i).protectLevel);
				break;
			case 2:
				avatarImageView = personInfo.protectIcon3;
				nameTextView = personInfo.protectDay3;
				personInfo.showView(personInfo.protectLayout3);
				personInfo.showView(personInfo.protectBaseLayout3);
				personInfo.setProtectorType(personInfo.ivProtectLevel3, items.get(i).protectLevel);
				break;
			case 3:
				avatarImageView = personInfo.protectIcon4;
				nameTextView = personInfo.protectDay4;
				personInfo.showView(personInfo.protectLayout4);
				personInfo.showView(personInfo.protectBaseLayout4);
				personInfo.setProtectorType(personInfo.ivProtectLevel4, items.get(i).protectLevel);
				break;
			}

			// The fourth argument is always null here. The index, the user and the avatar and text
			// views picked in the switch are passed along.
			personInfo.bindProtector(i, items.get(i), avatarImageView, null, nameTextView);
		}
	}

}
