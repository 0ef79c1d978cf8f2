/*
 * Receives the parsed roster lists; when no error is reported it copies the text given at
 * construction into a local, otherwise it does nothing.
 */
package net.calnovan;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.roster.RosterParseCallback;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class UserListCallback implements RosterParseCallback {
	final TalreraService service;
	final String text;

	UserListCallback(TalreraService service, String text) {
		this.service = service;
		this.text = text;		
	}

	@Override
	public void onRosterParsed(ArrayList<User> friends, ArrayList<User> blacklist, 
			String result, String timestamp, String error, String msg) {
		// isEmpty treats null and "" alike.
		if (TextUtils.isEmpty(error)) {
			String status = text;
		}
	}
}
