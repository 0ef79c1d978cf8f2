/*
 * Copies a raw list into a typed list of User in doInBackground. In onPostExecute it then places
 * each user's avatar into the activity's master slots 1 to 4. Whether avatarUrl is empty decides
 * the starting slot: with a non-empty avatarUrl, slot 1 is skipped and users start at slot 2.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.List;

class FriendAvatarLoadTask extends AsyncTask<String, String, ArrayList<User>> {

	final NewPersonInfo personInfo;

	final String avatarUrl;
	final List friends;

	FriendAvatarLoadTask(NewPersonInfo newPersonInfo, List friends, String url) {
		this.personInfo = newPersonInfo;
		this.friends = friends;
		this.avatarUrl = url;

	}

	@Override
	protected ArrayList<User> doInBackground(String... params) {
		ArrayList<User> friends = new ArrayList<User>();
		for (int i = 0, size = this.friends.size(); i < size; i++) {
			// Each element is cast to User, so an element of any other type throws
			// ClassCastException here.
			friends.add((User) this.friends.get(i));
		}
		return friends;
	}

	@Override
	protected void onPostExecute(ArrayList<User> items) {
		super.onPostExecute(items);

		NetworkedCacheableImageView avatarImageView = null;
		for (int i = 0; i < items.size(); i++) {
			switch (i) {
			case 0:
				// Example: with avatarUrl set, two users land in slots 2 and 3. With avatarUrl
				// empty, the same two users land in slots 1 and 2.
				if (!TextUtils.isEmpty(avatarUrl)) {
					avatarImageView = personInfo.ivMaster2;
					personInfo.showView(personInfo.flMaster2);
				} else {
					avatarImageView = personInfo.ivMaster1;
					personInfo.showView(personInfo.flMaster1);
				}
				break;
			case 1:
				if (!TextUtils.isEmpty(avatarUrl)) {
					avatarImageView = personInfo.ivMaster3;
					personInfo.showView(personInfo.flMaster3);
				} else {
					avatarImageView = personInfo.ivMaster2;
					personInfo.showView(personInfo.flMaster2);
				}
				break;
			case 2:
				if (!TextUtils.isEmpty(avatarUrl)) {
					avatarImageView = personInfo.ivMaster4;
					personInfo.showView(personInfo.flMaster4);
				} else {
					avatarImageView = personInfo.ivMaster3;
					personInfo.showView(personInfo.flMaster3);
				}
				break;
			case 3:
				// The fourth user gets slot 4 only when avatarUrl is empty. With a URL set, slots
				// 2 to 4 already hold the first three users.
				if (TextUtils.isEmpty(avatarUrl)) {
					avatarImageView = personInfo.ivMaster4;
					personInfo.showView(personInfo.flMaster4);
				}
				break;
			}

			personInfo.loadApprenticeAvatar(items.get(i), avatarImageView);
		}
	}

}
