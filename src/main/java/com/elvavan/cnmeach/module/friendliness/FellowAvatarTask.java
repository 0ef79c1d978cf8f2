/*
 * Reads each fellow's avatar URL off the UI thread, then fills up to five numbered friend slots on
 * InviteSwornStatusActivity. doInBackground turns the fellows list into a same-order list of
 * avatar strings. onPostExecute picks slot i's image, nickname and status views, makes that slot
 * visible, and hands them to activity.bindFriendSlot.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.widget.TextView;

import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Fellow;

class FellowAvatarTask extends AsyncTask<String, String, ArrayList<String>> {
	final InviteSwornStatusActivity activity;
	/**
	 * Raw list whose elements are cast to Fellow; it is also passed whole to bindFriendSlot for
	 * every slot.
	 */
	final ArrayList fellows;

	FellowAvatarTask(InviteSwornStatusActivity activity,
			ArrayList fellows) {
		super();
		this.activity = activity;
		this.fellows = fellows;
	}

	@Override
	protected ArrayList<String> doInBackground(String... params) {
		// The params argument is not used; index i of the result is the avatar of fellow i, so
		// onPostExecute can pair slots with fellows by index.
		ArrayList<String> avatars = new ArrayList<String>();
		int size = this.fellows.size();
		for (int i = 0; i < size; i++) {
			avatars.add(((Fellow) this.fellows.get(i)).getAvatar());
		}
		return avatars;
	}

	@Override
	protected void onPostExecute(ArrayList<String> result) {
		// These start null and are reassigned by the switch before each bindFriendSlot call.
		NetworkedCacheableImageView image = null;
		TextView nickView = null;
		TextView statusView = null;
		super.onPostExecute(result);
		int avatarCount = result.size();
		for (int i = 0; i < avatarCount; i++) {
			// Indices 0 to 4 map to the activity's slots 1 to 5, e.g. i = 2 uses friendAvatar3,
			// friendNick3 and friendStatus3.
			switch (i) {
			case 0:
				image = this.activity.friendAvatar1;
				nickView = this.activity.friendNick1;
				statusView = this.activity.friendStatus1;
				this.activity.showView(this.activity.friendAvatar1);
				this.activity.showView(this.activity.inviteFriendLayout1);
				break;
			case 1:
				image = this.activity.friendAvatar2;
				nickView = this.activity.friendNick2;
				statusView = this.activity.friendStatus2;
				this.activity.showView(this.activity.friendAvatar2);
				this.activity.showView(this.activity.inviteFriendLayout2);
				break;
			case 2:
				image = this.activity.friendAvatar3;
				nickView = this.activity.friendNick3;
				statusView = this.activity.friendStatus3;
				this.activity.showView(this.activity.friendAvatar3);
				this.activity.showView(this.activity.inviteFriendLayout3);
				break;
			case 3:
				image = this.activity.friendAvatar4;
				nickView = this.activity.friendNick4;
				statusView = this.activity.friendStatus4;
				this.activity.showView(this.activity.friendAvatar4);
				this.activity.showView(this.activity.inviteFriendLayout4);
				break;
			case 4:
				image = this.activity.friendAvatar5;
				nickView = this.activity.friendNick5;
				statusView = this.activity.friendStatus5;
				this.activity.showView(this.activity.friendAvatar5);
				this.activity.showView(this.activity.inviteFriendLayout5);
				break;
			}
			// The slot index and avatar URL go along with the whole fellows list, so
			// bindFriendSlot can look up fellow i itself.
			this.activity.bindFriendSlot(i, result.get(i), image, this.fellows,
					nickView, statusView);
		}
	}
}
