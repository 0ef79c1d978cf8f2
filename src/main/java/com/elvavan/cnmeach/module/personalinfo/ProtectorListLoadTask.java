package com.elvavan.cnmeach.module.personalinfo;

import android.widget.TextView;

import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

/**
 * Fills up to four protector slots in list order.
 */
class ProtectorListLoadTask extends AsyncTask<String, String, ArrayList<User>> {

	final NewPersonInfo personInfo;
	/**
	 * Raw list; every element must be a User or the cast throws.
	 */
	final ArrayList sourceList;

	ProtectorListLoadTask(NewPersonInfo  newPersonInfo, ArrayList sourceList) {
		this.personInfo = newPersonInfo;
		this.sourceList = sourceList;
	}

	@Override
	protected ArrayList<User> doInBackground(String... arg0) {
		// A copy is made on a background thread; the avatar and name views are filled on the UI
		// thread.
		ArrayList<User> friends = new ArrayList<User>();
		for (int i = 0, size = sourceList.size(); i < size; i++) {
			friends.add((User) sourceList.get(i));
		}
		return friends;
	}

	@Override
	protected void onPostExecute(ArrayList<User> items) {
		super.onPostExecute(items);

		NetworkedCacheableImageView avatarImageView = null;
		TextView nameTextView = null;

		// Items past the fourth keep the views of slot 4, so a fifth item would overwrite slot 4.
		for (int i = 0; i < items.size(); i++) {
			switch (i) {
			case 0:
				avatarImageView = personInfo.protectorAvatar1;
				nameTextView = personInfo.protectorName1;
				personInfo.showView(personInfo.protectorAvatarLayout1);
				personInfo.showView(personInfo.protectorLayout1);
				personInfo.setProtectorType(personInfo.protectorTypeView1, items.get(i).protectLevel);
				break;
			case 1:
				avatarImageView = personInfo.protectorAvatar2;
				nameTextView = personInfo.protectorName2;
				personInfo.showView(personInfo.protectorAvatarLayout2);
				personInfo.showView(personInfo.protectorLayout2);
				personInfo.setProtectorType(personInfo.protectorTypeView2, items.get(i).protectLevel);
				break;
			case 2:
				avatarImageView = personInfo.protectorAvatar3;
				nameTextView = personInfo.protectorName3;
				personInfo.showView(personInfo.protectorAvatarLayout3);
				personInfo.showView(personInfo.protectorLayout3);
				personInfo.setProtectorType(personInfo.protectorTypeView3, items.get(i).protectLevel);
				break;
			case 3:
				avatarImageView = personInfo.protectorAvatar4;
				nameTextView = personInfo.protectorName4;
				personInfo.showView(personInfo.protectorAvatarLayout4);
				personInfo.showView(personInfo.protectorLayout4);
				personInfo.setProtectorType(personInfo.protectorTypeView4, items.get(i).protectLevel);
				break;
			}

			// A null background view is passed on; item i goes to slot i+1, for example index 2
			// goes to slot 3.
			personInfo.showProtector(i, items.get(i), avatarImageView, null, nameTextView);
		}
	}

}
